package unnamed;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.view.WeShopShopHomeView;

import java.net.URLEncoder;

/**
 * Worker Runnable: fetches one page of search results and updates the view's state, then posts the
 * UI update rather than touching views here.
 */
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
            BaseActivity activity = WeShopShopHomeView.b(this.homeView);
            String shopQuery = WeShopShopHomeView.g(this.homeView).h;
            long cid = this.categoryId;
            String tagValue = this.tag;
            String keywordText = this.keywords;
            int currentPage = WeShopShopHomeView.h(this.homeView);
            String baseUrl = ServerConfig.a(activity, "");
            String path = "/weshop/shop/WsSearchItems." + ServerConfig.b;
            String suffix = ServerConfig.a(activity);
            // Only keywords is URL-encoded ("red shoe" becomes "red+shoe"); tag is appended as-is,
            // so it must already be query-safe. Each page holds 20 items.
            ItemsResponse itemsResponse = new ItemsResponse(HttpClient.a(activity, baseUrl + path + "?" + shopQuery + "&cid=" + cid + "&tag=" + tagValue + "&keywords=" + URLEncoder.encode(keywordText) + "&CurrentPage=" + currentPage + "&PageSize=20" + suffix, 0, true, false));
            if (itemsResponse.a.a) {
                WeShopShopHomeView.i(this.homeView).addAll(itemsResponse.c);
                if (WeShopShopHomeView.j(this.homeView)) {
                    WeShopShopHomeView.a(this.homeView, WeShopShopHomeView.b(this.homeView, WeShopShopHomeView.i(this.homeView)));
                    WeShopShopHomeView.c(this.homeView, false);
                } else {
                    WeShopShopHomeView.a(this.homeView, WeShopShopHomeView.b(this.homeView, itemsResponse.c));
                }
                WeShopShopHomeView.b(this.homeView, itemsResponse.b.a);
                WeShopShopHomeView.c(this.homeView, itemsResponse.b.b);
                if (WeShopShopHomeView.h(this.homeView) == WeShopShopHomeView.k(this.homeView)) {
                    WeShopShopHomeView.l(this.homeView).a = true;
                } else {
                    WeShopShopHomeView.l(this.homeView).a = false;
                }
                WeShopShopHomeView.c(this.homeView, false);
                // State is updated on this thread before posting, so the UI updater sees the new
                // values.
                WeShopShopHomeView.q(this.homeView).post(new SearchItemsSuccessUpdater(this));
            } else {
                WeShopShopHomeView.q(this.homeView).post(new SearchItemsFailureUpdater(this, itemsResponse));
            }
        } catch (Exception e) {
            WeShopShopHomeView.q(this.homeView).post(new SearchItemsErrorUpdater(this));
            e.printStackTrace();
        }
    }
}
