/*
 * HistoryLoadTask posts this when the server returns a failed status; run shows that status's
 * message from the view's stored history result.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopMessageHistroyListView;

/**
 * 历史信息读取失败时显示服务器返回的消息
 * 
 * 
 */
final class HistoryLoadFailTask implements Runnable {

	private HistoryLoadTask task;
	HistoryLoadFailTask(HistoryLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		WeShopMessageHistroyListView.showMessage(task.view, WeShopMessageHistroyListView.getHostActivity(task.view),
				WeShopMessageHistroyListView.getHistoryResult(task.view).status.message);
	}
}
