package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.MyRange;
import cn.ralrotra.client3063901.view.WeShopOrderSubmitView;

/**
 * Confirms the quantity picked in a MyRange dialog. It stores the value and refreshes the quantity
 * label.
 */
public final class QuantityPickListener implements View.OnClickListener {
    private WeShopOrderSubmitView submitView;
    private Dialog dialog;
    private MyRange range;

    public QuantityPickListener(WeShopOrderSubmitView submitView, Dialog dialog, MyRange range) {
        this.submitView = submitView;
        this.dialog = dialog;
        this.range = range;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // getValue() is read twice, once for buyCount and once for the label. With 3 picked, both
        // buyCount and the formatted label show 3.
        WeShopOrderSubmitView.getBuyItem(this.submitView).buyCount = this.range.getValue();
        WeShopOrderSubmitView.getCountView(this.submitView).setText(String.format(this.submitView.getResources().getString(R.string.weshop_submit_order_item_quantity), new Object[]{Integer.valueOf(this.range.getValue())}));
    }
}
