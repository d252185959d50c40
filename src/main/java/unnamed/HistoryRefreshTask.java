/*
 * Merges a loaded history page into the view's message list and rebinds the list. It drops the old
 * load-more row, prepends the page's messages, blanks times within 20 minutes of the previous one,
 * and adds a load-more row again while more pages remain. It then clears the loading flag and
 * copies the server's page count and index into the view.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopMessageHistroyListView;

import java.text.ParseException;

/**
 * 历史记录的载入完成的事件处理
 * 
 * 
 * 
 */
public final class HistoryRefreshTask implements Runnable {

	private WeShopMessageHistroyListView view;
	public HistoryRefreshTask(WeShopMessageHistroyListView view) {
		this.view = view;
	}

	@Override
	public final void run() {

		// 先删除最上面的加载的项目
		if (WeShopMessageHistroyListView.getMessages(view).size() > 0
				&& WeShopMessageHistroyListView.getMessages(view).get(0).messageId == 0) {
			// A messageId 0 row at the top is the previous load-more row; removing it first keeps
			// it from landing between pages.
			WeShopMessageHistroyListView.getMessages(view).remove(0);
		}

		if (WeShopMessageHistroyListView.getHistoryResult(view).messages.size() > 0) {

			// 如果是第一页，则记录第一条信息的时间
			if (WeShopMessageHistroyListView.getPageIndex(view) == 1) {
				WeShopMessageHistroyListView.setLastTime(view,
						WeShopMessageHistroyListView.getHistoryResult(view).messages.get(0).time);
				WeShopMessageHistroyListView.setLatestTime(view,
						WeShopMessageHistroyListView.getHistoryResult(view).messages.get(0).time);

			}

			for (int i = 0; i < WeShopMessageHistroyListView.getHistoryResult(view).messages.size(); i++) {
				HistoryMessage message = WeShopMessageHistroyListView.getHistoryResult(view).messages.get(i);
				try {

					// Minutes between the previous message and this one, truncated by long
					// division: lastTime 10:30 and a message at 10:05 give 25, so the time stays;
					// 10:20 gives 10, so it is blanked.
					long interval = (WeShopMessageHistroyListView.getDateFormat(view)
							.parse(WeShopMessageHistroyListView.getLastTime(view)).getTime()
							- WeShopMessageHistroyListView.getDateFormat(view).parse(message.time).getTime())
							/ 1000 / 60;

					// This is updated before the blanking below, so the next message is compared
					// against this real time and not an empty string that would not parse.
					WeShopMessageHistroyListView.setLastTime(view, message.time);

					// 与上次记录的时间相差不到20分钟的不显示时间
					if (interval < 20) {
						message.time = "";
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Adding each message at index 0 reverses the page's order and places the page
				// above the rows already shown.
				WeShopMessageHistroyListView.getMessages(view).add(0,
						WeShopMessageHistroyListView.getHistoryResult(view).messages.get(i));
			}

			if (WeShopMessageHistroyListView.getHistoryResult(view).paging.pageCount > WeShopMessageHistroyListView
					.getPageIndex(view)) {
				HistoryMessage historyMessage = new HistoryMessage();
				WeShopMessageHistroyListView.getMessages(view).add(0, historyMessage);
			}

			// Later pages reuse the bound adapter and select the row just past the prepended
			// messages; page 1 builds a new adapter and selects the last row.
			if (WeShopMessageHistroyListView.getPageIndex(view) > 1) {
				view.adapter = (MessageHistoryAdapter) WeShopMessageHistroyListView.getListView(view)
						.getAdapter();
				view.adapter.items = WeShopMessageHistroyListView.getMessages(view);
				view.adapter.notifyDataSetChanged();
				WeShopMessageHistroyListView.getListView(view).setSelection(
						WeShopMessageHistroyListView.getHistoryResult(view).messages.size());

			} else {
				view.adapter = new MessageHistoryAdapter(view, WeShopMessageHistroyListView.getHostActivity(view),
						WeShopMessageHistroyListView.getMessages(view));
				WeShopMessageHistroyListView.getListView(view).setAdapter(view.adapter);
				WeShopMessageHistroyListView.getListView(view).setSelection(view.adapter.getCount());

			}
		}
		WeShopMessageHistroyListView.setLoading(view, false);
		WeShopMessageHistroyListView.setPageCount(view, WeShopMessageHistroyListView.getHistoryResult(view).paging.pageCount);
		WeShopMessageHistroyListView.setPageIndex(view,
				WeShopMessageHistroyListView.getHistoryResult(view).paging.pageIndex);

	}

}
