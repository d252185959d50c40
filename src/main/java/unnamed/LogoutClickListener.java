/*
 * Handles a click in the logout confirmation dialog. It shows the options screen's progress dialog
 * on the calling thread, then starts a new thread that runs LogoutTask, whose result runnables
 * dismiss that dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.OptionListActivity;

/**
 * 注销确认单击事件监听器
 * 
 */
final class LogoutClickListener implements DialogInterface.OnClickListener {

	// ======================================== fields -->
	/**
	 * 守护对象
	 */
	final OptionItemClickListenerG holder;

	// ======================================== <-- fields
	// ======================================== methods -->
	LogoutClickListener(OptionItemClickListenerG holder) {
		this.holder = holder;
	}

	public final void onClick(DialogInterface dialog, int which) {
		OptionListActivity.getProgressDialog(holder.holder.activity).show();
		new Thread(new LogoutTask(this)).start();
	}

	// ======================================== <-- methods
}
