/*
 * Wraps WeShopShopHomeView.refresh for the given view as a Runnable, so the refresh can be posted
 * to a handler or run on a thread.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopShopHomeView;

public final class ShopHomeRefreshRunnable implements Runnable {

    private WeShopShopHomeView shopHomeView;

    public ShopHomeRefreshRunnable(WeShopShopHomeView view) {
        this.shopHomeView = view;
    }

    @Override
    public final void run() {
        WeShopShopHomeView.refresh(this.shopHomeView);
    }
}
