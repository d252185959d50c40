/*
 * Adds a loaded page of latest messages to the end of the view's list and updates the list view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopMessageLastListView;

/**
 * 将加载到的信息添加到列表的处理事件
 * 
 * 
 */
public final class LastMessageRefreshTask implements Runnable {

	private WeShopMessageLastListView view;

	public LastMessageRefreshTask(WeShopMessageLastListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// The loading footer is hidden even when the page comes back empty.
		WeShopMessageLastListView.getFooter(view).setVisibility(View.GONE);
		// 检索有没有加载到信息
		if (WeShopMessageLastListView.getLastResult(view).messages.size() > 0) {
			for (LastMessage message : WeShopMessageLastListView.getLastResult(view).messages) {
				WeShopMessageLastListView.getMessages(view).add(message);
			}

			// Later pages only notify the existing adapter; page 1 builds a new LastMessageAdapter
			// over the same list and attaches it to the list view.
			if (WeShopMessageLastListView.getPage(view) > 1) {
				WeShopMessageLastListView.getAdapter(view).notifyDataSetChanged();
			} else {

				WeShopMessageLastListView.setAdapter(view,
						new LastMessageAdapter(view, WeShopMessageLastListView.getHostActivity(view),
								WeShopMessageLastListView.getListConfig(view),
								WeShopMessageLastListView.getMessages(view)));

				WeShopMessageLastListView.getListView(view).setAdapter(WeShopMessageLastListView.getAdapter(view));
			}
		}
	}
}
