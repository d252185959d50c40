/*
 * Opens the action type given at construction and also stores that type on the view, so
 * UserInfoActivityResultListener can choose the follow-up when the opened page returns.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopUserInfoView;

/**
 * 用户信息点击事件
 */
public final class UserInfoItemClickListener implements View.OnClickListener {

	/**
	 * 用户信息视图
	 */
	private WeShopUserInfoView userInfoView;

	/**
	 * 动作类型
	 */
	private int actionType;

	public UserInfoItemClickListener(WeShopUserInfoView view, int type) {
		this.userInfoView = view;
		this.actionType = type;
	}

	@Override
	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = actionType;
        WeShopUserInfoView.setActionType(this.userInfoView, actionType);
		HtmlModeController.open(WeShopUserInfoView.getActivity(this.userInfoView), actionItem, null);
	}
}
