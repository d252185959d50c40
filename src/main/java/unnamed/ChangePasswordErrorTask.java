package unnamed;

import cn.ralrotra.client3063901.R;

/**
 * Tells that the password change could not reach the server.
 */
final class ChangePasswordErrorTask implements Runnable {
	private ChangePasswordTask task;

	/**
	 * The exception is not kept; the user sees only the connection failure message.
	 */
	ChangePasswordErrorTask(ChangePasswordTask task, Exception e) {
		this.task = task;
	}

	public final void run() {
		HtmlModeController.showMessage(task.owner.layout.activity,
				task.owner.layout.activity.getString(R.string.errmsg_createconnectfail), null);
	}
}
