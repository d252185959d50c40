/*
 * Dialog button handler that dismisses the dialog on any button press, whatever value the which
 * argument carries.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.WeShopLogisticView;

public final class DismissClickListener3 implements DialogInterface.OnClickListener {

    public DismissClickListener3(WeShopLogisticView view) {

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
