/*
 * Opens the quantity dialog for the order submit view, creating it on first use and reusing it
 * afterwards. Each open first resets the pending count to the buy item's buyCount. On creation,
 * the dialog wires its range to QuantityChangeListener and its confirm and cancel buttons to the
 * other two quantity listeners, each of which holds this object to reach the view.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.ralrotra.client3063901.component.MyRange;
import cn.ralrotra.client3063901.view.WeShopOrderSubmitView;

public final class QuantityDialogClickListener implements View.OnClickListener {
    final WeShopOrderSubmitView orderView;

    public QuantityDialogClickListener(WeShopOrderSubmitView view) {
        this.orderView = view;
    }

    @Override
    public final void onClick(View paramView) {
        WeShopOrderSubmitView.setPendingCount(this.orderView, WeShopOrderSubmitView.getBuyItem(this.orderView).buyCount);
        if (WeShopOrderSubmitView.getCountDialog(this.orderView) == null) {
            // 创建一个Dialog
            WeShopOrderSubmitView.setCountDialog(this.orderView, new Dialog(WeShopOrderSubmitView.getActivity(this.orderView)));
            // 设置这个对话框不带标题
            WeShopOrderSubmitView.getCountDialog(this.orderView).requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 触摸外部可以关闭
            WeShopOrderSubmitView.getCountDialog(this.orderView).setCanceledOnTouchOutside(true);
            // 设置这个Dialog的布局
            WeShopOrderSubmitView.getCountDialog(this.orderView).setContentView(R.layout.weshop_count_dialog);
            WeShopOrderSubmitView.getCountDialog(this.orderView).show();
            ((TextView)WeShopOrderSubmitView.getCountDialog(this.orderView).findViewById(R.id.count_max)).setText("" + WeShopOrderSubmitView.getBuyItem(this.orderView).maxCount);
            MyRange range = (MyRange)WeShopOrderSubmitView.getCountDialog(this.orderView).findViewById(R.id.count_range);
            // The range starts at buyCount, which matches the pending count just set, so the
            // dialog always opens showing the committed quantity.
            range.setCount(WeShopOrderSubmitView.getBuyItem(this.orderView).buyCount);
            // maxCount is written to the range and its label only when the dialog is created, so a
            // later change to maxCount is not shown when the dialog is reused.
            range.setMax(WeShopOrderSubmitView.getBuyItem(this.orderView).maxCount);
            // The three listeners are attached once with the dialog; a reused dialog keeps them,
            // so every later open reports to this same object.
            range.setOnChange(new QuantityChangeListener(this));
            WeShopOrderSubmitView.getCountDialog(this.orderView).findViewById(R.id.count_confirm).setOnClickListener(new QuantityConfirmClickListener(this));
            WeShopOrderSubmitView.getCountDialog(this.orderView).findViewById(R.id.count_cancel).setOnClickListener(new QuantityCancelClickListener(this));
        } else {
            // A reused dialog's range is set back to the buy count, as the pending count is.
            ((MyRange) WeShopOrderSubmitView.getCountDialog(this.orderView).findViewById(R.id.count_range)).setCount(WeShopOrderSubmitView.getBuyItem(this.orderView).buyCount);
            WeShopOrderSubmitView.getCountDialog(this.orderView).show();
        }
    }
}
