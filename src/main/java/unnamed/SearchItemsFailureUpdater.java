package unnamed;

import cn.ralrotra.client3063901.view.WeShopShopHomeView;

/**
 * UI-thread step after a failed response: dismisses the dialog and passes on the server message.
 */
final class SearchItemsFailureUpdater implements Runnable {
    private SearchItemsLoader loader;
    private ItemsResponse response;

    SearchItemsFailureUpdater(SearchItemsLoader searchItemsLoader, ItemsResponse itemsResponse) {
        this.loader = searchItemsLoader;
        this.response = itemsResponse;
    }

    @Override
    public final void run() {
        WeShopShopHomeView.m(this.loader.homeView).dismiss();
        WeShopShopHomeView.a(this.loader.homeView, WeShopShopHomeView.b(this.loader.homeView), this.response.a.b);
        // With no adapter yet, the list adapter is cleared explicitly.
        if (WeShopShopHomeView.n(this.loader.homeView) == null) {
            WeShopShopHomeView.l(this.loader.homeView).setAdapter(null);
        }
    }
}
