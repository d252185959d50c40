/*
 * Started on its own thread, this fetches one 20-item page of latest messages for the view's
 * current page and stores the result in the view. Success hands off to showMessages. A failed
 * status or an exception clears the loading flag and posts a task that shows the message.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopMessageLastListView;

/**
 * 加载最新信息的列表
 * 
 * 
 */
public final class LastMessageLoadTask implements Runnable {

	final WeShopMessageLastListView view;
	
	public LastMessageLoadTask(WeShopMessageLastListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// The flag is also set here because LastMessageResultListener starts this task without
		// setting it.
		WeShopMessageLastListView.setLoading(view, true);
		try {
			WeShopMessageLastListView.setLastResult(view,
					ApiClient.getLastMessages(WeShopMessageLastListView.getHostActivity(view), 20,
							WeShopMessageLastListView.getPage(view)));
			// A failed status clears loading and posts the server's message rather than showing the list.
			if (!WeShopMessageLastListView.getLastResult(view).status.success) {
				WeShopMessageLastListView.setLoading(view, false);
				WeShopMessageLastListView.getHandler(view).post(new LastMessageLoadFailTask(this));
			} else {
				WeShopMessageLastListView.showMessages(view);
			}
		} catch (Exception e) {
			e.printStackTrace();
			WeShopMessageLastListView.setLoading(view, false);
			WeShopMessageLastListView.getHandler(view).post(new LastMessageLoadErrorTask(this, e));
		}
	}

}
