/*
 * UI-thread step after a successful search page: it dismisses the loading dialog and shows the
 * view's current rows in the list.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopShopHomeView;

final class SearchItemsSuccessUpdater implements Runnable {
    private SearchItemsLoader loader;

    SearchItemsSuccessUpdater(SearchItemsLoader searchItemsLoader) {
        this.loader = searchItemsLoader;
    }

    @Override
    public final void run() {
        WeShopShopHomeView.getLoadingDialog(this.loader.homeView).dismiss();
        // The first success creates the shop adapter from the rows and attaches it to the list
        // view. Later successes hand the new rows to the existing adapter and notify it.
        if (WeShopShopHomeView.getAdapter(this.loader.homeView) == null) {
            WeShopShopHomeView.setAdapter(this.loader.homeView, new ShopHomeAdapter(this.loader.homeView, WeShopShopHomeView.getActivity(this.loader.homeView), WeShopShopHomeView.getRows(this.loader.homeView)));
            WeShopShopHomeView.getListView(this.loader.homeView).setAdapter(WeShopShopHomeView.getAdapter(this.loader.homeView));
        } else {
            WeShopShopHomeView.getAdapter(this.loader.homeView).setData(WeShopShopHomeView.getRows(this.loader.homeView));
            WeShopShopHomeView.getAdapter(this.loader.homeView).notifyDataSetChanged();
            // The searching flag is cleared only on the existing-adapter path, and a first load
            // leaves it as it was.
            if (WeShopShopHomeView.isSearching(this.loader.homeView)) {
                WeShopShopHomeView.setSearching(this.loader.homeView, false);
            }
        }
    }
}
