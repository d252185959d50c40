package unnamed;

import cn.ralrotra.client3063901.view.WeShopShopHomeView;

/**
 * Deferred call to WeShopShopHomeView.refresh, run by whatever thread posts or runs this Runnable.
 */
public final class ShopHomeInitTask implements Runnable {
    private WeShopShopHomeView homeView;

    public ShopHomeInitTask(WeShopShopHomeView weShopShopHomeView) {
        this.homeView = weShopShopHomeView;
    }

    @Override
    public final void run() {
        WeShopShopHomeView.refresh(this.homeView);
    }
}
