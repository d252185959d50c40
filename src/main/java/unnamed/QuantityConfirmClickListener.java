/*
 * Closes the quantity dialog and, only when the count changed and a receiver id above zero is set,
 * reprices on a new thread through QuantityPriceRunnable. Without a receiver, the new pending
 * count is not applied to the buy item here.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopOrderSubmitView;

final class QuantityConfirmClickListener implements View.OnClickListener {
    final QuantityDialogClickListener parent;

    QuantityConfirmClickListener(QuantityDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        WeShopOrderSubmitView.getCountDialog(this.parent.orderView).dismiss();
        if (WeShopOrderSubmitView.isCountChanged(this.parent.orderView) && WeShopOrderSubmitView.getReceiverId(this.parent.orderView) != 0L && WeShopOrderSubmitView.getReceiverId(this.parent.orderView) > 0L)
            new Thread(new QuantityPriceRunnable(this)).start();
    }
}
