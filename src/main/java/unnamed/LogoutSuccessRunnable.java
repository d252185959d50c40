/*
 * Main-thread step that LogoutTask posts after a successful logout. It clears the global login
 * flag and returns result code 10099 with the screen's isFromUserInfo value. It then shows a
 * success toast, finishes the options screen and dismisses its progress dialog.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.ralrotra.client3063901.MyApplication;
import cn.ralrotra.client3063901.OptionListActivity;
import cn.ralrotra.client3063901.R;

/**
 * 注销成功主线程任务
 * 
 */
final class LogoutSuccessRunnable implements Runnable {

	// ======================================== fields -->
	/**
	 * 守护对象
	 */
	private LogoutTask task;

	// ======================================== <-- fields
	// ======================================== methods -->
	LogoutSuccessRunnable(LogoutTask task) {
		this.task = task;
	}

	public final void run() {
		// 登录状态标志
		MyApplication.isLogin = false;

		Intent intent = new Intent();
		intent.putExtra("isFromUserInfo",
				task.holder.holder.holder.activity.isFromUserInfo);
		// setResult runs before finish, so this code and extra are the ones delivered to the
		// launching activity.
		task.holder.holder.holder.activity.setResult(10099, intent);
		Toast.makeText(task.holder.holder.holder.activity,
				task.holder.holder.holder.activity.getString(R.string.logout_success),
				Toast.LENGTH_SHORT).show();
		task.holder.holder.holder.activity.finish();

		OptionListActivity.getProgressDialog(task.holder.holder.holder.activity).dismiss();
	}

	// ======================================== <-- methods
}
