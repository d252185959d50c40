/*
 * Shows the server's update message in a dialog. The download button hands apkUrl to whatever app
 * handles ACTION_VIEW for it, and the cancel button only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client3063901.OptionListActivity;
import cn.ralrotra.client3063901.R;

/**
 * Offers the newer version; downloading opens its address in the browser.
 */
final class UpdateAvailableRunnable implements Runnable {
	private UpdateCheckTask task;
	private String message;
	private String apkUrl;

	UpdateAvailableRunnable(UpdateCheckTask task, String message, String apkUrl) {
		this.task = task;
		this.message = message;
		this.apkUrl = apkUrl;
	}

	public final void run() {
		// Final so the anonymous listener can use it: the same activity shows the dialog and
		// starts the download view.
		final OptionListActivity activity = task.holder.holder.activity;
		new AlertDialog.Builder(activity).setTitle(R.string.alert_dialog_title).setMessage(message)
				.setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
					}
				}).setNegativeButton(R.string.register_prompt_cancel, null).show();
	}
}
