package unnamed;

import android.content.DialogInterface;

/**
 * Closes the login prompt's dialog and does nothing else.
 */
final class CancelDialogListenerTwo implements DialogInterface.OnClickListener {
	/**
	 * The prompt is not kept; only the dialog passed in is used.
	 */
	CancelDialogListenerTwo(LoginPromptClickListener prompt) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
