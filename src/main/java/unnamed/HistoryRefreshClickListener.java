package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeShopMessageHistroyListView;

/**
 * 加载更多历史记录的处理事件
 * 
 * 
 */
final class HistoryRefreshClickListener implements View.OnClickListener {

	private MessageHistoryAdapter adapter;

	HistoryRefreshClickListener(MessageHistoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// A tap while a page loads starts no second load.
		if (WeShopMessageHistroyListView.isLoading(adapter.view)) {
			return;
		}

		// Shows the progress view inside the tapped placeholder row.
		v.findViewById(R.id.listItemLoading).setVisibility(
				View.VISIBLE);

		WeShopMessageHistroyListView.nextPage(adapter.view);
		// Marked as loading before the thread starts, as the scroll listener does.
		WeShopMessageHistroyListView.setLoading(adapter.view, true);

		// The load runs on a new thread.
		new Thread(WeShopMessageHistroyListView.getLoadTask(adapter.view)).start();

	}
}
