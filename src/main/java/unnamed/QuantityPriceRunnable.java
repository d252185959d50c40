/*
 * Requests a recalculated order from ApiClient on a worker thread, using the pending count,
 * receiver id, item parameter and SKU, then posts QuantityPriceApplyRunnable to the view's
 * handler. On an exception it only logs, so the count stays marked changed and the buy count is
 * unchanged.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopOrderSubmitView;

final class QuantityPriceRunnable implements Runnable {
    final QuantityConfirmClickListener parent;

    QuantityPriceRunnable(QuantityConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        try {
            OrderSubmitResult orderSubmitResult = ApiClient.calculateOrder(WeShopOrderSubmitView.getActivity(this.parent.parent.orderView), WeShopOrderSubmitView.getBuyItem(this.parent.parent.orderView).itemParam, WeShopOrderSubmitView.getPendingCount(this.parent.parent.orderView), WeShopOrderSubmitView.getReceiverId(this.parent.parent.orderView), WeShopOrderSubmitView.getBuyItem(this.parent.parent.orderView).skuId);
            WeShopOrderSubmitView.getHandler(this.parent.parent.orderView).post(new QuantityPriceApplyRunnable(this, orderSubmitResult));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
