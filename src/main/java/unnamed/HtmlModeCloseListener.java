/*
 * Handles the close button by showing an exit confirmation dialog over the HTML mode activity.
 * ExitConfirmOnClickListener takes the exit choice, and cancel only dismisses the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3063901.R;

/**
 * The close button: asks whether to exit.
 */
final class HtmlModeCloseListener implements View.OnClickListener {
	final HtmlModeInitTask task;

	HtmlModeCloseListener(HtmlModeInitTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(task.holder.activity).setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name)
				.setMessage(R.string.app_exit_msg).setPositiveButton(R.string.app_exit, new ExitConfirmOnClickListener(this))
				.setNegativeButton(R.string.app_cancel, null).show();
	}
}
