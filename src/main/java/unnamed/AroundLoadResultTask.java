/*
 * Applies a finished shop query to the screen, reading the result already stored on the view. On
 * success it copies the paging info and shows the statistics. On the first result it creates and
 * attaches the shop adapter; after that it notifies the existing one. On failure it shows the
 * status message.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopAroundView;

public final class AroundLoadResultTask implements Runnable {
    private WeShopAroundView view;

    public AroundLoadResultTask(WeShopAroundView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ApiClient.logTagged("AppDebug", "aroundShops.size()=" + WeShopAroundView.getShops(this.view).size());
        if (WeShopAroundView.getAroundResult(this.view).status.success) {
            // Without pageInfo the previous page and page count stay, so the scroll listener's
            // next-page check keeps using the old values.
            if (WeShopAroundView.getAroundResult(this.view).pageInfo != null) {
                // 记录
                WeShopAroundView.setPage(this.view, WeShopAroundView.getAroundResult(this.view).pageInfo.pageIndex);
                WeShopAroundView.setPageCount(this.view, WeShopAroundView.getAroundResult(this.view).pageInfo.pageCount);
            }
            // The adapter is built lazily over the view's own shops list, so later loads only need
            // notifyDataSetChanged.
            if (WeShopAroundView.getShopAdapter(this.view) == null) {
                WeShopAroundView.setShopAdapter(this.view, new AroundShopAdapter(this.view, WeShopAroundView.getActivity(this.view), WeShopAroundView.getListConfig(this.view), WeShopAroundView.getShops(this.view), WeShopAroundView.getShopListView(this.view)));
                WeShopAroundView.getShopListView(this.view).setAdapter(WeShopAroundView.getShopAdapter(this.view));
            } else {
                WeShopAroundView.getShopAdapter(this.view).notifyDataSetChanged();
            }
            // 显示结果统计
            WeShopAroundView.getActivity(this.view).showStatistics(WeShopAroundView.getAroundResult(this.view).statistics);
            // loading is cleared here, and also on a failed status, which shows the server's
            // message.
            WeShopAroundView.setLoading(this.view, false);
        } else {
            WeShopAroundView.showMessage(this.view, WeShopAroundView.getActivity(this.view), WeShopAroundView.getAroundResult(this.view).status.message);
            WeShopAroundView.setLoading(this.view, false);
        }
    }

}
