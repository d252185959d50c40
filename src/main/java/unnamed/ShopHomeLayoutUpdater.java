/*
 * Deferred setter for the shop home search box's layout: it holds layout parameters built
 * elsewhere and assigns them to the box when run.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.ralrotra.client3063901.view.WeShopShopHomeView;

public final class ShopHomeLayoutUpdater implements Runnable {
    private WeShopShopHomeView homeView;
    private RelativeLayout.LayoutParams params;

    public ShopHomeLayoutUpdater(WeShopShopHomeView weShopShopHomeView, RelativeLayout.LayoutParams layoutParams) {
        this.homeView = weShopShopHomeView;
        this.params = layoutParams;
    }

    @Override
    public final void run() {
        WeShopShopHomeView.getSearchBox(this.homeView).setLayoutParams(this.params);
    }
}
