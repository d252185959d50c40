/*
 * Reloads the latest-message list from page 1 when an opened activity returns result code 60235,
 * the code MessageHistoryFinishListener sets.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3063901.view.WeShopMessageLastListView;

/**
 * 从信息履历页面返回时重新加载列表
 * 
 * 
 */
public final class LastMessageResultListener implements ActivityResultCallback {

	private WeShopMessageLastListView view;

	public LastMessageResultListener(WeShopMessageLastListView view) {
		this.view = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == 60235) {
			// The list must be cleared first because LastMessageRefreshTask appends to it; without
			// this, page 1 would be added after the old rows.
			WeShopMessageLastListView.getMessages(view).clear();
			WeShopMessageLastListView.getAdapter(view).notifyDataSetChanged();
			WeShopMessageLastListView.setPage(view, 1);
			new Thread(WeShopMessageLastListView.getLoadTask(view)).start();
		}
	}
}
