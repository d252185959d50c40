package unnamed;

import android.content.DialogInterface;

/**
 * Closes a page's alert.
 */
final class JsAlertCancelListener implements DialogInterface.OnClickListener {
	JsAlertCancelListener(FileChooserChromeClient owner) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
