package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3063901.R;

/**
 * The back button: back in the page's history, or, with none, asks whether to exit.
 */
final class HtmlModeButtonListener implements View.OnClickListener {
	final HtmlModeInitTask task;

	HtmlModeButtonListener(HtmlModeInitTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		// Back steps through the web view's own history first; only at its start does the exit
		// dialog appear, and cancel just closes it.
		if (task.holder.activity.webView.canGoBack()) {
			task.holder.activity.webView.goBack();
		} else {
			new AlertDialog.Builder(task.holder.activity).setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name)
					.setMessage(R.string.app_exit_msg).setPositiveButton(R.string.app_exit, new ExitOnClickListener(this))
					.setNegativeButton(R.string.app_cancel, null).show();
		}
	}
}
