package unnamed;

import android.widget.Toast;

/**
 * Shows the server's answer to the password change; the page may already be closing.
 */
final class ChangePasswordResultTask implements Runnable {
	private ChangePasswordTask task;
	private String message;

	ChangePasswordResultTask(ChangePasswordTask task, String message) {
		this.task = task;
		this.message = message;
	}

	public final void run() {
		// A toast, not a dialog, since it needs no open page.
		Toast.makeText(task.owner.layout.activity, message, Toast.LENGTH_SHORT).show();
	}
}
