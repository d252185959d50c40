package unnamed;

import android.view.View;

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

		// Shows the progress view inside the tapped placeholder row.
		v.findViewById(2131361858).setVisibility(
				View.VISIBLE);

		WeShopMessageHistroyListView.nextPage(adapter.view);

		// The load runs on a new thread, and that task sets the loading flag itself.
		new Thread(WeShopMessageHistroyListView.getLoadTask(adapter.view)).start();

	}
}
