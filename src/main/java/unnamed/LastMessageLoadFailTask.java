/*
 * LastMessageLoadTask posts this when the server reports failure; run shows the status message
 * stored in the view's last result.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopMessageLastListView;

/**
 * 最新信息读取失败时显示服务器返回的消息
 * 
 * 
 */
final class LastMessageLoadFailTask implements Runnable {

	private LastMessageLoadTask task;

	LastMessageLoadFailTask(LastMessageLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		WeShopMessageLastListView.showMessage(task.view, WeShopMessageLastListView.getHostActivity(task.view),
				WeShopMessageLastListView.getLastResult(task.view).status.message);
	}

}
