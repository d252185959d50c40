/*
 * Dialog button listener that only dismisses its dialog; the activity passed to the constructor is
 * not kept. PayTask3 uses it for the cancel button of the upgrade prompt.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.WeShopPayActivity;

public final class DismissClickListener2 implements android.content.DialogInterface.OnClickListener {	
	public DismissClickListener2(WeShopPayActivity activity) {

	}
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
