package unnamed;

import cn.ralrotra.client3063901.R;

/**
 * Shows an error page with the error's description in place of a page that failed to load.
 */
final class ReceivedErrorRunnable implements Runnable {
	private PageWebViewClient client;
	private String description;

	ReceivedErrorRunnable(PageWebViewClient client, String description) {
		this.client = client;
		this.description = description;
	}

	@Override
	public void run() {
		client.webView.loadDataWithBaseURL(null, "<html><body><h3>" + client.webView.context.getString(R.string.browser_error)
				+ "</h3><p>" + description + "</p></body></html>", "text/html", "utf-8", null);
	}
}
