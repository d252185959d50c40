/*
 * Main-thread step that LogoutTask posts when the server reports that logout did not succeed. It
 * shows the logout failure toast and dismisses the progress dialog, leaving the options screen
 * open and the login flag unchanged.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3063901.OptionListActivity;
import cn.ralrotra.client3063901.R;

/**
 * 注销失败主线程任务
 * 
 */
final class LogoutFailureRunnable implements Runnable {

	// ======================================== fields -->
	/**
	 * 守护对象
	 */
	private LogoutTask task;

	// ======================================== <-- fields
	// ======================================== methods -->
	LogoutFailureRunnable(LogoutTask task) {
		this.task = task;
	}

	public final void run() {
		Toast.makeText(task.holder.holder.holder.activity,
				task.holder.holder.holder.activity.getString(R.string.logout_failure),
				Toast.LENGTH_SHORT).show();

		OptionListActivity.getProgressDialog(task.holder.holder.holder.activity).dismiss();
	}

	// ======================================== <-- methods
}
