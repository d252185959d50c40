package unnamed;

/**
 * Shows the server's answer when it has no newer version.
 */
final class UpdateUnavailableRunnable implements Runnable {
	private UpdateCheckTask task;
	private UpdateResponse response;

	UpdateUnavailableRunnable(UpdateCheckTask task, UpdateResponse response) {
		this.task = task;
		this.response = response;
	}

	public final void run() {
		// The text is the server's own message, not a local string, so the server decides it.
		HtmlModeController.showMessage(task.holder.holder.activity, response.status.message, response.status);
	}
}
