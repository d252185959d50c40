package unnamed;

import cn.ralrotra.client3063901.view.WeShopMessageHistroyListView;

/**
 * 加载历史信息
 * 
 * 
 */
public final class HistoryLoadTask implements Runnable {

	/**
	 * Runs on a worker thread and loads one page of 10 messages for the current customer and page
	 * index.
	 */
	final WeShopMessageHistroyListView view;

	public HistoryLoadTask(WeShopMessageHistroyListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		WeShopMessageHistroyListView.setLoading(view, true);

		try {

			WeShopMessageHistroyListView.setHistoryResult(view,
					ApiClient.getMessageHistory(WeShopMessageHistroyListView.getHostActivity(view),
							WeShopMessageHistroyListView.getCustomer(view).customerId, 10,
							WeShopMessageHistroyListView.getPageIndex(view)));

			// A failed status clears the loading flag and posts the server's message to the UI handler.
			if (!WeShopMessageHistroyListView.getHistoryResult(view).status.success) {
				WeShopMessageHistroyListView.setLoading(view, false);
				WeShopMessageHistroyListView.getHandler(view).post(new HistoryLoadFailTask(this));
			} else {
				WeShopMessageHistroyListView.showHistory(view);
			}
		} catch (Exception e) {
			// The loading flag is cleared before the error is posted for display.
			WeShopMessageHistroyListView.setLoading(view, false);
			WeShopMessageHistroyListView.getHandler(view).post(new HistoryLoadErrorTask(this, e));
		}

	}

}
