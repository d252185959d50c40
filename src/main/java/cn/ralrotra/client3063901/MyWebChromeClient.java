package cn.ralrotra.client3063901;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The chrome client of the app's web views: a page's file input reaches openFileChooser, whose
 * callback takes the one chosen Uri (or null).
 */
public class MyWebChromeClient extends WebChromeClient {

	public MyWebChromeClient(WebChromeClient client) {
		super();
	}

	public void openFileChooser(ValueCallback uploadMsg) {
	}

	public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
	}

	public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
	}

	@Override
	public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
			FileChooserParams fileChooserParams) {
		// Only the first accept type is passed on, and an empty string when the page names none.
		String[] types = fileChooserParams.getAcceptTypes();
		openFileChooser(new ValueCallback<Uri>() {
			@Override
			public void onReceiveValue(Uri value) {
				// A cancelled pick (null) reaches the page as null, not as an empty array; a
				// chosen Uri goes in a one-element array.
				filePathCallback.onReceiveValue(value == null ? null : new Uri[] { value });
			}
		}, types.length > 0 ? types[0] : "", "");
		return true;
	}
}
