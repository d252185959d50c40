/*
 * Starts order submission from the submit button. With a receiver present, it shows the loading
 * dialog and runs OrderSubmitRunnable on a new thread, which dismisses it. Without a receiver, it
 * only shows a fixed message and sends nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopOrderSubmitView;

public final class OrderSubmitClickListener implements View.OnClickListener {
    final WeShopOrderSubmitView orderView;

    public OrderSubmitClickListener(WeShopOrderSubmitView view) {
        this.orderView = view;
    }

    @Override
    public final void onClick(View v) {
        if (WeShopOrderSubmitView.getOrderInfo(this.orderView).receiver != null) {
            WeShopOrderSubmitView.getLoadingDialog(this.orderView).show();
            new Thread(new OrderSubmitRunnable(this)).start();
        } else {
            WeShopOrderSubmitView.showMessage(this.orderView, WeShopOrderSubmitView.getActivity(this.orderView), "\u8bf7\u586b\u5199\u6536\u8d27\u5730\u5740\uff01");
        }
    }
}
