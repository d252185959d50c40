/*
 * Reloads the order detail only when the result code is 60235, starting the page's load task on
 * another new thread; any other code does nothing.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopOrderDetailPage;

final class OrderDetailRefreshTask implements Runnable {
    private OrderDetailActivityResultListener outer;
    private int code;

    OrderDetailRefreshTask(OrderDetailActivityResultListener outer, int code) {
        this.outer = outer;
        this.code = code;
    }

    @Override
    public final void run() {
        if (this.code == 60235) {
            new Thread(WeShopOrderDetailPage.getLoadTask(this.outer.page)).start();
        }
    }
}
