package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3063901.HtmlModeActivity;
import cn.ralrotra.client3063901.R;

/**
 * Follows the loading of HTML mode's page; a page that fails shows an error page in its place,
 * and the page's address is kept for reloading it.
 */
final class HtmlModeWebViewClient extends WebViewClient {
	private HtmlModeInitTask owner;

	HtmlModeWebViewClient(HtmlModeInitTask owner) {
		this.owner = owner;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		HtmlModeActivity.setLoading(owner.holder.activity, true);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		HtmlModeActivity.setLoading(owner.holder.activity, false);
		// Network images are unblocked after every finished page.
		view.getSettings().setBlockNetworkImage(false);
		// The error page also finishes loading; while the error flag is set its url and title are
		// not kept, so url still names the page that failed.
		if (!HtmlModeActivity.isError(owner.holder.activity)) {
			owner.holder.activity.url = url;
			owner.holder.activity.pageTitle = view.getTitle();
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		HtmlModeActivity.setError(owner.holder.activity, true);
		owner.holder.activity.url = failingUrl;
		// The error page takes the failed page's place in the view; its own finish then runs with
		// the error flag set.
		view.loadDataWithBaseURL(null, "<html><body><h3>" + owner.holder.activity.getString(R.string.browser_error)
				+ "</h3><p>" + description + "</p></body></html>", "text/html", "utf-8", null);
	}
}
