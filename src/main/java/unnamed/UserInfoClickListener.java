package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopUserInfoView;

/**
 * 用户信息点击事件
 */
public final class UserInfoClickListener implements View.OnClickListener {

	/**
	 * 用户信息视图
	 */
	private WeShopUserInfoView userInfoView;

	public UserInfoClickListener(WeShopUserInfoView view) {
		this.userInfoView = view;
	}

	@Override
	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 232;
		// Also stored on the view, so the activity-result callback can reload the order counts when it
		// sees 232 on return.
		WeShopUserInfoView.setActionType(this.userInfoView, 232);
		actionItem.actionParam = "FilterType=6";
		HtmlModeController.load(WeShopUserInfoView.getActivity(this.userInfoView), actionItem, null, 1, null, null);
	}
}
