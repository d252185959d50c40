package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3063901.R;

/**
 * Tells of a failed start and offers to load again.
 */
public final class LoadErrorHandler implements Runnable {
	final StartupMonitor handler;
	private final Exception error;

	public LoadErrorHandler(StartupMonitor handler, Exception error) {
		this.handler = handler;
		this.error = error;
	}

	@Override
	public void run() {
		if (handler.activity.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(handler.activity).setTitle(R.string.dialog_title)
				.setMessage(handler.activity.getString(R.string.errmsg_createconnectfail) + "\n" + error.getMessage())
				.setCancelable(false).setPositiveButton(R.string.retry, new RetryLoadListener(this)).show();
	}
}
