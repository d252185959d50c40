/*
 * When the history page closes, this sets result code 60235 on the host activity, which
 * LastMessageResultListener checks before reloading the latest-message list.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopMessageHistroyListView;

/**
 * 设置信息履历页面的返回结果
 * 
 * 
 */
public final class MessageHistoryFinishListener implements ActionListener {

	private WeShopMessageHistroyListView view;

	public MessageHistoryFinishListener(WeShopMessageHistroyListView view) {
		this.view = view;
	}

	@Override
	public final void onClose() {
		WeShopMessageHistroyListView.getHostActivity(view).setResult(60235);
	}
}
