/*
 * Loads a small HTML error page into a web view whose page failed. Both client constructors reduce
 * to the private one by taking the web view and context from their client. run touches the web
 * view, so it is meant to be posted to the thread that owns it.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import cn.ralrotra.client3063901.R;

/**
 * Shows an error page with the error's description in place of a page that failed to load.
 */
final class ReceivedErrorRunnable implements Runnable {
	private WebView webView;
	private Context context;
	private String description;

	ReceivedErrorRunnable(PageWebViewClient client, String description) {
		this(client.webView, client.webView.context, description);
	}

	ReceivedErrorRunnable(ContentWebViewClient client, String description) {
		this(client.contentView.webView, client.contentView.context, description);
	}

	private ReceivedErrorRunnable(WebView webView, Context context, String description) {
		this.webView = webView;
		this.context = context;
		this.description = description;
	}

	@Override
	public void run() {
		// The heading is the localized browser_error text and the paragraph is the description. A
		// null base URL loads the markup as data with no address of its own.
		webView.loadDataWithBaseURL(null, "<html><body><h3>" + context.getString(R.string.browser_error)
				+ "</h3><p>" + description + "</p></body></html>", "text/html", "utf-8", null);
	}
}
