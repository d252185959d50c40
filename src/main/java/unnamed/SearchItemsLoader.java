/*
 * Background Runnable that fetches one page of shop items for the shop home view and hands the
 * result to the UI thread. It builds the request from the view's action parameter and current page
 * plus the category, tag and keywords given at construction. On success it merges the items into
 * the view's list and rows, stores the paging, and posts a success updater. A failed status posts
 * a failure updater, and any exception posts an error updater.
 */
package unnamed;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.view.WeShopShopHomeView;

import java.net.URLEncoder;

public final class SearchItemsLoader implements Runnable {
    final WeShopShopHomeView homeView;
    private long categoryId;
    private String tag;
    private String keywords;

    public SearchItemsLoader(WeShopShopHomeView weShopShopHomeView, long categoryId, String tag, String keywords) {
        this.homeView = weShopShopHomeView;
        this.categoryId = categoryId;
        this.tag = tag;
        this.keywords = keywords;
    }

    @Override
    public final void run() {
        try {
            BaseActivity activity = WeShopShopHomeView.getActivity(this.homeView);
            String shopQuery = WeShopShopHomeView.getActionItem(this.homeView).actionParam;
            int currentPage = WeShopShopHomeView.getCurrentPage(this.homeView);
            String baseUrl = ServerConfig.getServerUrl(activity, "");
            String path = "/weshop/shop/WsSearchItems." + ServerConfig.extension;
            String suffix = ServerConfig.getCommonParams(activity);
            // The page size is fixed at 20. Only the keywords are URL-encoded, while the shop
            // query and tag go in as they are. The common parameter string is appended right after
            // PageSize with no separator added here.
            ItemsResponse itemsResponse = new ItemsResponse(HttpClient.request(activity, baseUrl + path + "?" + shopQuery + "&cid=" + this.categoryId + "&tag=" + this.tag + "&keywords=" + URLEncoder.encode(this.keywords) + "&CurrentPage=" + currentPage + "&PageSize=20" + suffix, 0, true, false));
            if (itemsResponse.status.success) {
                // Items are appended to the view's list on every success, and this class never
                // clears that list.
                WeShopShopHomeView.getItems(this.homeView).addAll(itemsResponse.items);
                // In load-more mode, rows are rebuilt from all accumulated items; otherwise only
                // from this page. Example: 20 held items plus a page of 20 gives rows for 40 in
                // load-more mode, and rows for 20 without it.
                if (WeShopShopHomeView.isLoadMore(this.homeView)) {
                    WeShopShopHomeView.setRows(this.homeView, WeShopShopHomeView.toRows(this.homeView, WeShopShopHomeView.getItems(this.homeView)));
                    WeShopShopHomeView.setLoadMore(this.homeView, false);
                } else {
                    WeShopShopHomeView.setRows(this.homeView, WeShopShopHomeView.toRows(this.homeView, itemsResponse.items));
                }
                WeShopShopHomeView.setCurrentPage(this.homeView, itemsResponse.paging.pageIndex);
                WeShopShopHomeView.setPageCount(this.homeView, itemsResponse.paging.pageCount);
                // The last page is detected by equality: pageIndex 3 with pageCount 3 marks the
                // list as on its last page, while 2 of 3 does not.
                if (WeShopShopHomeView.getCurrentPage(this.homeView) == WeShopShopHomeView.getPageCount(this.homeView)) {
                    WeShopShopHomeView.getListView(this.homeView).isLastPage = true;
                } else {
                    WeShopShopHomeView.getListView(this.homeView).isLastPage = false;
                }
                WeShopShopHomeView.setLoadMore(this.homeView, false);
                // Adapter and dialog changes are left to the posted updater, and this thread only
                // writes the view's fields.
                WeShopShopHomeView.getHandler(this.homeView).post(new SearchItemsSuccessUpdater(this));
            } else {
                WeShopShopHomeView.getHandler(this.homeView).post(new SearchItemsFailureUpdater(this, itemsResponse));
            }
        } catch (Exception e) {
            // An exception from the request or from building the response posts the error updater,
            // which only closes the loading dialog.
            WeShopShopHomeView.getHandler(this.homeView).post(new SearchItemsErrorUpdater(this));
            e.printStackTrace();
        }
    }
}
