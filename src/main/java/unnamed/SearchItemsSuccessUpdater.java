package unnamed;

import cn.ralrotra.client3063901.view.WeShopShopHomeView;

/**
 * UI-thread step after a successful search: creates the adapter on first use, otherwise feeds it
 * the new list and refreshes it.
 */
final class SearchItemsSuccessUpdater implements Runnable {
    private SearchItemsLoader loader;

    SearchItemsSuccessUpdater(SearchItemsLoader searchItemsLoader) {
        this.loader = searchItemsLoader;
    }

    @Override
    public final void run() {
        WeShopShopHomeView.m(this.loader.homeView).dismiss();
        // The adapter is set on the list only once; later results reuse it.
        if (WeShopShopHomeView.n(this.loader.homeView) == null) {
            WeShopShopHomeView.a(this.loader.homeView, new ShopHomeAdapter(this.loader.homeView, WeShopShopHomeView.b(this.loader.homeView), WeShopShopHomeView.o(this.loader.homeView)));
            WeShopShopHomeView.l(this.loader.homeView).setAdapter(WeShopShopHomeView.n(this.loader.homeView));
        } else {
            WeShopShopHomeView.n(this.loader.homeView).a(WeShopShopHomeView.o(this.loader.homeView));
            WeShopShopHomeView.n(this.loader.homeView).notifyDataSetChanged();
            if (WeShopShopHomeView.p(this.loader.homeView)) {
                WeShopShopHomeView.a(this.loader.homeView, false);
            }
        }
    }
}
