package unnamed;

/**
 * Shows the loading dialog while a link loads the content again.
 */
final class UrlLoadRunnable implements Runnable {
	private ContentWebViewClient client;

	UrlLoadRunnable(ContentWebViewClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		// Touches a dialog, so it must be posted to the UI thread.
		client.contentView.progressDialog.show();
	}
}
