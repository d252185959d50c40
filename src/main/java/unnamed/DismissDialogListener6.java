/*
 * Dialog button handler that only dismisses its own dialog; the shop home view passed to the
 * constructor is neither stored nor used.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.WeShopShopHomeView;

public final class DismissDialogListener6 implements DialogInterface.OnClickListener {
    public DismissDialogListener6(WeShopShopHomeView weShopShopHomeView) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
