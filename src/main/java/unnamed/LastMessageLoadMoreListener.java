/*
 * Starts loading the next page of latest messages when the list is scrolled to its last row and
 * more pages remain.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopMessageLastListView;

/**
 * 列表滚动到底部时加载下一页
 * 
 * 
 */
public final class LastMessageLoadMoreListener implements ScrollListener {

	private WeShopMessageLastListView view;

	public LastMessageLoadMoreListener(WeShopMessageLastListView view) {
		this.view = view;
	}

	@Override
	public final void onScroll(int first, int visibleCount, int total) {

		// This fires only when the list is longer than the screen and its last row is visible:
		// first 15, visible 5, total 20 qualifies, but 5 visible out of 5 does not.
		if (visibleCount < total
				&& (first + visibleCount == total)
				&& WeShopMessageLastListView.getPage(view) < WeShopMessageLastListView.getPageCount(view)
				&& !WeShopMessageLastListView.isLoading(view)) {
			// Loading is set here, before the thread starts, so that the next scroll event is blocked.
			WeShopMessageLastListView.setLoading(view, true);
			WeShopMessageLastListView.nextPage(view);
			WeShopMessageLastListView.getFooter(view).setVisibility(View.VISIBLE);
			new Thread(WeShopMessageLastListView.getLoadTask(view)).start();

		}
	}
}
