/*
 * Dismisses the dialog whose button was clicked; the constructor does not keep the client it is
 * given.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes a page's alert.
 */
final class AlertConfirmListener implements DialogInterface.OnClickListener {
	AlertConfirmListener(HtmlChromeClient owner) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
