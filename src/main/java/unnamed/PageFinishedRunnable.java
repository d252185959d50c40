package unnamed;

/**
 * Shows the title of the page that finished loading as the activity's title.
 */
final class PageFinishedRunnable implements Runnable {
	private PageWebViewClient client;

	PageFinishedRunnable(PageWebViewClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		// This touches the activity, so it must run on the UI thread.
		client.webView.context.setTitle(client.webView.OrgTitle);
	}
}
