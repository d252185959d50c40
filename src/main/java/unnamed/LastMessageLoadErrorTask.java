/*
 * LastMessageLoadTask posts this to the view's handler when loading throws; run shows the
 * exception's message on the host activity through showMessage.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopMessageLastListView;

/**
 * 显示最后信息的错误消息的
 * 
 * 
 */
final class LastMessageLoadErrorTask implements Runnable {

	private LastMessageLoadTask task;
	private Exception error;

	LastMessageLoadErrorTask(LastMessageLoadTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		WeShopMessageLastListView.showMessage(task.view, WeShopMessageLastListView.getHostActivity(task.view),
				error.getMessage());
	}
}
