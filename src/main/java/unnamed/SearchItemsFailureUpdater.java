/*
 * UI-thread step for a search the server answered with a failure status: it dismisses the loading
 * dialog and shows the status message in the activity.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopShopHomeView;

final class SearchItemsFailureUpdater implements Runnable {
    private SearchItemsLoader loader;
    private ItemsResponse response;

    SearchItemsFailureUpdater(SearchItemsLoader searchItemsLoader, ItemsResponse itemsResponse) {
        this.loader = searchItemsLoader;
        this.response = itemsResponse;
    }

    @Override
    public final void run() {
        WeShopShopHomeView.getLoadingDialog(this.loader.homeView).dismiss();
        WeShopShopHomeView.showMessage(this.loader.homeView, WeShopShopHomeView.getActivity(this.loader.homeView), this.response.status.message);
        // With no adapter yet, so no page has loaded successfully, the list view is set to a null
        // adapter; an existing adapter keeps its rows.
        if (WeShopShopHomeView.getAdapter(this.loader.homeView) == null) {
            WeShopShopHomeView.getListView(this.loader.homeView).setAdapter(null);
        }
    }
}
