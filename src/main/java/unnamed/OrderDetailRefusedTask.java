/*
 * Shows the status message of the order detail stored on the page, for a load whose status was not
 * successful.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopOrderDetailPage;

final class OrderDetailRefusedTask implements Runnable {
    private OrderDetailLoadTask outer;

    OrderDetailRefusedTask(OrderDetailLoadTask outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        WeShopOrderDetailPage.showError(this.outer.page, WeShopOrderDetailPage.getHostActivity(this.outer.page), WeShopOrderDetailPage.getOrderDetail(this.outer.page).status.message);
    }
}
