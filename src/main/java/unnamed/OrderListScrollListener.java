/*
 * Loads the next order page when the list is scrolled to its last row, more pages remain and no
 * load is running.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopMyOrderView;

/**
 * 订单列表滚动到底部时加载下一页
 * 
 * 
 */
public final class OrderListScrollListener implements ScrollListener {

	private WeShopMyOrderView view;

	public OrderListScrollListener(WeShopMyOrderView view) {
		this.view = view;
	}

	@Override
	public final void onScroll(int first, int visibleCount, int total) {
		// Recording the first visible index means repeated scroll callbacks at the same bottom
		// position start only one load.
		if (visibleCount < total && (first + visibleCount == total)&&first!=WeShopMyOrderView.getLastFirstVisible(view)){
			WeShopMyOrderView.setLastFirstVisible(view, first);
			if (WeShopMyOrderView.getPage(view) < WeShopMyOrderView.getPageCount(view)
					&& WeShopMyOrderView.isLoading(view) == false) {
				WeShopMyOrderView.nextPage(view);
				WeShopMyOrderView.getLoadingFooter(view).setVisibility(View.VISIBLE);
				new Thread(WeShopMyOrderView.getLoadTask(view)).start();

			}
		}
	}
}
