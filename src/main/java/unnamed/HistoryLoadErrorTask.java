/*
 * HistoryLoadTask posts this to the view's handler when fetching history throws; run shows the
 * exception's message through showMessage on the host activity.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopMessageHistroyListView;

/**
 * 历史信息的读取错误的处理事件
 * 
 * 
 */
final class HistoryLoadErrorTask implements Runnable {

	private HistoryLoadTask task;
	private Exception error;

	HistoryLoadErrorTask(HistoryLoadTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		WeShopMessageHistroyListView.showMessage(task.view, WeShopMessageHistroyListView.getHostActivity(task.view),
				error.getMessage());
	}
}
