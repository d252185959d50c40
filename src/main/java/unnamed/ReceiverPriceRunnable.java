package unnamed;

import cn.ralrotra.client3063901.view.WeShopOrderSubmitView;

/**
 * Reprices for the new receiver using the buy count, not the pending count; OrderSubmitUpdateTask
 * applies the result on the handler.
 */
final class ReceiverPriceRunnable implements Runnable {
    final ReceiverInfoResultListener parent;

    ReceiverPriceRunnable(ReceiverInfoResultListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        try {
            OrderSubmitResult orderSubmitResult = ApiClient.calculateOrder(WeShopOrderSubmitView.getActivity(this.parent.orderView), WeShopOrderSubmitView.getBuyItem(this.parent.orderView).itemParam, WeShopOrderSubmitView.getBuyItem(this.parent.orderView).buyCount, WeShopOrderSubmitView.getReceiverId(this.parent.orderView), WeShopOrderSubmitView.getBuyItem(this.parent.orderView).skuId);
            WeShopOrderSubmitView.getHandler(this.parent.orderView).post(new OrderSubmitUpdateTask(this, orderSubmitResult));
        } catch (Exception e) {
            // Failures are only logged, and the shown price stays as it was.
            e.printStackTrace();
        }
    }
}
