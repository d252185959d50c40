/*
 * Opens, through HtmlModeController, the action of the first product in the clicked section's
 * content; the other products play no part in the click.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopUserInfoView;

public final class UserInfoSectionClickListener implements View.OnClickListener {

	private WeShopUserInfoView userInfoView;

	private FriendDynamicItem section;

	public UserInfoSectionClickListener(WeShopUserInfoView view, FriendDynamicItem section) {
		this.userInfoView = view;
		this.section = section;
	}

	@Override
	public final void onClick(View v) {
		HtmlModeController.open(WeShopUserInfoView.getActivity(this.userInfoView), ((PersonalCenterItem) this.section.content.products.get(0)).actionItem, null);
	}
}
