/*
 * Shows the server's status message from a failed order submission. OrderSubmitRunnable posts this
 * to the view's handler so the message is shown from that handler's thread rather than from the
 * worker.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopOrderSubmitView;

final class OrderSubmitErrorRunnable implements Runnable {
    private OrderSubmitResponse result;
    private OrderSubmitRunnable parent;

    OrderSubmitErrorRunnable(OrderSubmitRunnable parent, OrderSubmitResponse result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopOrderSubmitView.showMessage(this.parent.clickListener.orderView, WeShopOrderSubmitView.getActivity(this.parent.clickListener.orderView), this.result.status.message);
    }
}
