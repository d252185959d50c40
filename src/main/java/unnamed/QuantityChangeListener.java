/*
 * Tracks the value chosen on the quantity range as the view's pending count and marks the count as
 * changed when it differs from the previous pending value. A value above the buy item's maxCount
 * is still stored, but it raises a short stock toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3063901.component.MyRange;
import cn.ralrotra.client3063901.view.WeShopOrderSubmitView;

final class QuantityChangeListener implements MyRange.ValueListener {
    private QuantityDialogClickListener parent;

    QuantityChangeListener(QuantityDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onValueChanged(int num) {
        if (num != WeShopOrderSubmitView.getPendingCount(this.parent.orderView))
            WeShopOrderSubmitView.setCountChanged(this.parent.orderView, true);
        WeShopOrderSubmitView.setPendingCount(this.parent.orderView, num);
        if (num > WeShopOrderSubmitView.getBuyItem(this.parent.orderView).maxCount)
            Toast.makeText(WeShopOrderSubmitView.getActivity(this.parent.orderView), WeShopOrderSubmitView.getActivity(this.parent.orderView).getString(R.string.count_over_stock), Toast.LENGTH_SHORT).show();
    }
}
