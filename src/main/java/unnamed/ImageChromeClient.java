/*
 * Passes the page loading progress of the image viewer's web view to the activity's window
 * progress indicator.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3063901.ImageViewerActivity;

public final class ImageChromeClient extends WebChromeClient {

	private ImageViewerActivity activity;
	
	public ImageChromeClient(ImageViewerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// WebView reports 0 to 100, while Activity.setProgress expects 0 to 10000; for example, 50
		// becomes 5000.
		activity.setProgress(newProgress * 100);
	}
	
}
