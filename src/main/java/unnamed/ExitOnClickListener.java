/*
 * Dialog button listener reached through HtmlModeButtonListener's task. It sets RESULT_OK, exits
 * all activities through MyApplication, then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3063901.MyApplication;

final class ExitOnClickListener implements DialogInterface.OnClickListener {
	private HtmlModeButtonListener listener;

	ExitOnClickListener(HtmlModeButtonListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		listener.task.holder.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.exitAll();
		// Ending the process is the last step, since no later code would run.
		System.exit(0);
	}
}
