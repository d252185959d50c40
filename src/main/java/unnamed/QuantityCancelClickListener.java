/*
 * Closes the quantity dialog without applying anything; QuantityDialogClickListener resets the
 * pending count this leaves behind the next time the dialog opens.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopOrderSubmitView;

final class QuantityCancelClickListener implements View.OnClickListener {
    private QuantityDialogClickListener parent;

    QuantityCancelClickListener(QuantityDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        WeShopOrderSubmitView.getCountDialog(this.parent.orderView).dismiss();
    }
}
