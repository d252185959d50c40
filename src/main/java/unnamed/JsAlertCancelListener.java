/*
 * Dismisses the dialog its button belongs to; either chrome client may create it, and neither
 * owner is kept.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes a page's alert.
 */
final class JsAlertCancelListener implements DialogInterface.OnClickListener {
	JsAlertCancelListener(FileChooserChromeClient owner) {
	}

	JsAlertCancelListener(FileChooserChromeClient2 owner) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
