/*
 * Reacts when a page started with request code 60234 returns to the user-info view. Result 10099
 * with the "isFromUserInfo" flag closes the hosting activity. Independently, the action type last
 * stored on the view by its click listeners picks a follow-up: 232 reloads the order counts, and
 * 200009 refreshes user info on a new thread.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3063901.view.WeShopUserInfoView;

/**
 * 用户信息视图子页关闭消息接收
 */
public final class UserInfoActivityResultListener implements ActivityResultCallback {
	
	/**
	 * 用户信息视图
	 */
	final WeShopUserInfoView view;

	public UserInfoActivityResultListener(WeShopUserInfoView view) {
		this.view = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 60234) {
			if (resultCode == 10099
					&& data != null
					&& data.getBooleanExtra("isFromUserInfo", false)) {
				WeShopUserInfoView.getActivity(view).finish();
			}
			if (WeShopUserInfoView.getActionType(this.view) == 232) {
				WeShopUserInfoView.reloadOrderCounts(view);
			} 
			if(WeShopUserInfoView.getActionType(this.view) == 200009){
				new Thread(new UserInfoRefreshTask(this)).start();
			}
		}
	}
	
}
