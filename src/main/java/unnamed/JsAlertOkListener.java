/*
 * Dismisses the dialog whose button it handles; the owning chrome client is passed in but not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes a shop page's alert.
 */
final class JsAlertOkListener implements DialogInterface.OnClickListener {
	JsAlertOkListener(ShopJsAlertChromeClient owner) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
