/*
 * Shows the refused login's status message on the owner layout's activity, and passes the status
 * itself to HtmlModeController as well.
 */
package unnamed;

/**
 * Shows why the server refused the login.
 */
final class LoginFailureTask implements Runnable {
	private LoginTask task;
	private LoginResult response;

	LoginFailureTask(LoginTask task, LoginResult response) {
		this.task = task;
		this.response = response;
	}

	public final void run() {
		HtmlModeController.showMessage(task.owner.layout.activity, response.status.message, response.status);
	}
}
