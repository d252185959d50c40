/*
 * Dismisses the exit confirmation dialog on its cancel button, leaving the user where they are.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Stays: the exit question closes.
 */
final class ExitCancelListener implements DialogInterface.OnClickListener {
	ExitCancelListener(HtmlDragTouchListener owner) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
