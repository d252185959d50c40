/*
 * Posted to the cart view's handler by CartSubmitTask when the server refuses an order, it shows
 * the response's status message through the cart view on the UI thread.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopOrderCartView;

/**
 * [购物车]提交失败时显示提示信息
 */
final class CartSubmitResultTask implements Runnable {
    private CartSubmitTask task = null;
    private OrderSubmitResponse result = null;

    CartSubmitResultTask(CartSubmitTask submitTask, OrderSubmitResponse sr) {
        this.task = submitTask;
        this.result = sr;
    }

	/*
     * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
    @Override
    public void run() {
        // The view is reached through the chain submit task, launcher, click listener.
        WeShopOrderCartView.showMessage(this.task.parent.listener.cartView, WeShopOrderCartView.getActivity(this.task.parent.listener.cartView), this.result.status.message);
    }

}
