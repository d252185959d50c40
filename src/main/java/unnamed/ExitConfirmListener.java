/*
 * Positive button of the exit dialog raised by the drag listener. It sets RESULT_OK on the HTML
 * mode activity, calls the application's exitAll, then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3063901.MyApplication;

final class ExitConfirmListener implements DialogInterface.OnClickListener {

	private HtmlDragTouchListener owner;
	
	ExitConfirmListener(HtmlDragTouchListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.holder.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.exitAll();
		// System.exit comes last, so the result and exitAll happen before the process stops.
		System.exit(0);
	}

}
