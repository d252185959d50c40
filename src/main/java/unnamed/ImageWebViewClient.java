/*
 * Web view client for the image viewer that reports page load errors as a long toast.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.ralrotra.client3063901.ImageViewerActivity;
import cn.ralrotra.client3063901.R;

public final class ImageWebViewClient extends WebViewClient {

	private ImageViewerActivity activity;
	
	public ImageWebViewClient(ImageViewerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// The toast shows the localized error label followed by the description; the error code
		// and failing URL are not shown.
		Toast.makeText(activity, activity.getString(R.string.browser_error) + ": " + description,
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Adds nothing to the default page-finished behavior.
		super.onPageFinished(view, url);
	}
}
