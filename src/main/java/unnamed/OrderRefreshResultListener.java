/*
 * Reloads the my-orders list from its first page when a returning activity reports result code
 * 60235, whatever the request code. The list is emptied and the page reset to 1 before the view's
 * load task runs on a new thread.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3063901.view.WeShopMyOrderView;

public final class OrderRefreshResultListener implements ActivityResultCallback {
    private WeShopMyOrderView orderView;

    public OrderRefreshResultListener(WeShopMyOrderView view) {
        this.orderView = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == 60235) {
            WeShopMyOrderView.getOrders(this.orderView).clear();
            WeShopMyOrderView.setPage(this.orderView, 1);
            new Thread(WeShopMyOrderView.getLoadTask(this.orderView)).start();
        }
    }
}
