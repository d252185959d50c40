/*
 * Shows the message of an exception caught while loading the order detail, through the page's
 * showError with its host activity. OrderDetailLoadTask posts it on the page's handler.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopOrderDetailPage;

final class OrderDetailErrorTask implements Runnable {

    private OrderDetailLoadTask outer;
    private Exception error;

    OrderDetailErrorTask(OrderDetailLoadTask outer, Exception error) {
        this.outer = outer;
        this.error = error;
    }

    @Override
    public final void run() {
        WeShopOrderDetailPage.showError(this.outer.page, WeShopOrderDetailPage.getHostActivity(this.outer.page), this.error.getMessage());
    }
}
