/*
 * UI-thread step posted when the search request throws: it only dismisses the loading dialog,
 * leaving the list and the adapter as they were.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopShopHomeView;

final class SearchItemsErrorUpdater implements Runnable {
    private SearchItemsLoader loader;

    SearchItemsErrorUpdater(SearchItemsLoader searchItemsLoader) {
        this.loader = searchItemsLoader;
    }

    @Override
    public final void run() {
        WeShopShopHomeView.getLoadingDialog(this.loader.homeView).dismiss();
    }
}
