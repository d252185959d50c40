/*
 * Dismisses whichever dialog reports the click, for any button pressed; the constructor argument
 * is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.WeShopOrderSubmitView;

public final class DismissDialogListener5 implements DialogInterface.OnClickListener {

    public DismissDialogListener5(WeShopOrderSubmitView view) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
