package unnamed;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.view.WeShopAroundView;

public final class AroundLoadTask implements Runnable {
    private WeShopAroundView view;

    public AroundLoadTask(WeShopAroundView view) {
        this.view = view;
    }

    /**
     * Runs on a worker thread. Fetches 10 shops for the current page, using category 0 when none
     * is selected, and has them appended to the shops list on the UI thread.
     */
    @Override
    public void run() {
        WeShopAroundView.setLoading(this.view, true);
        try {
            if (WeShopAroundView.getSelectedCategory(this.view) != null) {
                BaseActivity activity = WeShopAroundView.getActivity(this.view);
                WeShopAroundView.setAroundResult(this.view, ApiClient.fetchAroundShops(activity, WeShopAroundView.getSelectedCategory(this.view).cityId, WeShopAroundView.getSearchKeyword(this.view), WeShopAroundView.getPage(this.view), 10));
            } else {
                BaseActivity activity = WeShopAroundView.getActivity(this.view);
                WeShopAroundView.setAroundResult(this.view, ApiClient.fetchAroundShops(activity, 0, WeShopAroundView.getSearchKeyword(this.view), WeShopAroundView.getPage(this.view), 10));
            }

            if (WeShopAroundView.getAroundResult(this.view).status.success) {
                if (WeShopAroundView.getAroundResult(this.view).pageInfo != null) {
                    // 记录
                    WeShopAroundView.setPage(this.view, WeShopAroundView.getAroundResult(this.view).pageInfo.pageIndex);
                    WeShopAroundView.setPageCount(this.view, WeShopAroundView.getAroundResult(this.view).pageInfo.pageCount);
                }
                // Results are appended, not replaced. A caller starting a new search must clear
                // the list and reset the page first.
                // The list backs the adapter, so it changes on the UI thread, before the result
                // task posted below notifies the adapter.
                if (WeShopAroundView.getAroundResult(this.view) != null && WeShopAroundView.getAroundResult(this.view).shops.size() > 0) {
                    final ShopListResponse result = WeShopAroundView.getAroundResult(this.view);
                    WeShopAroundView.getActivity(this.view).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int i = 0;
                            for (i = 0; i < result.shops.size(); i++) {
                                WeShopAroundView.getShops(view).add(result.shops.get(i));
                            }
                        }
                    });
                }
            }
            // Called for failed statuses too.
            WeShopAroundView.onLoadFinished(this.view);
        } catch (Exception e) {
            e.printStackTrace();
            // The last result shows again: its page is restored and loading ends.
            WeShopAroundView.onLoadFinished(this.view);
        }
    }
}
