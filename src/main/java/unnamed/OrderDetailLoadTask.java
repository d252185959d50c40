/*
 * Loads the order detail for the host activity's action parameter. On success it calls
 * showOrderDetail directly from run. On a refused status it posts OrderDetailRefusedTask, and on
 * any exception it prints the trace and posts OrderDetailErrorTask, both through the page's
 * handler.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopOrderDetailPage;

public final class OrderDetailLoadTask implements Runnable {
    final WeShopOrderDetailPage page;

    public OrderDetailLoadTask(WeShopOrderDetailPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        try {
            // Stored before the status check so the refused task, which reads status.message back
            // from the page, finds this result.
            WeShopOrderDetailPage.setOrderDetail(this.page, ApiClient.getOrderDetail(WeShopOrderDetailPage.getHostActivity(this.page), WeShopOrderDetailPage.getHostActivity(this.page).actionItem.actionParam));
            if (WeShopOrderDetailPage.getOrderDetail(this.page).status.success)
                this.page.showOrderDetail();
            else {
                WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailRefusedTask(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailErrorTask(this, e));
        }
    }
}
