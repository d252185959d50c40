/*
 * After a failed start, shows a dialog with the connection-failure text and the exception's
 * message. It cannot be cancelled, so Retry, handled by RetryLoadListener, is the only way on.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3063901.R;

/**
 * Tells of a failed start and offers to load again.
 */
public final class LoadErrorHandler implements Runnable {
	final StartupMonitor monitor;
	private final Exception error;

	public LoadErrorHandler(StartupMonitor monitor, Exception error) {
		this.monitor = monitor;
		this.error = error;
	}

	@Override
	public void run() {
		// Skipped while the activity is finishing, so no dialog rises over a closing screen.
		if (monitor.activity.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(monitor.activity).setTitle(R.string.dialog_title)
				.setMessage(monitor.activity.getString(R.string.errmsg_createconnectfail) + "\n" + error.getMessage())
				.setCancelable(false).setPositiveButton(R.string.retry, new RetryLoadListener(this)).show();
	}
}
