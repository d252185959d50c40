package unnamed;

import cn.ralrotra.client3063901.R;

/**
 * Tells that the update check could not reach the server.
 */
final class UpdateErrorRunnable implements Runnable {
	private UpdateCheckTask task;

	/**
	 * The exception is not shown; the user sees only the connection failure message.
	 */
	UpdateErrorRunnable(UpdateCheckTask task, Exception e) {
		this.task = task;
	}

	public final void run() {
		HtmlModeController.showMessage(task.holder.holder.activity,
				task.holder.holder.activity.getString(R.string.errmsg_createconnectfail), null);
	}
}
