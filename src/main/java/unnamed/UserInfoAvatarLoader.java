/*
 * Loads the user's avatar into the avatar view. The image URL is built from the stored user info's
 * avatarUrl at a 70 dp square size, and the same size is passed to the image loader, so the user
 * info must already be set on the view.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopUserInfoView;

/**
 * 头像加载
 */
public final class UserInfoAvatarLoader implements Runnable {
	
	/**
	 * 个人中心视图
	 */
	private WeShopUserInfoView view;

	public UserInfoAvatarLoader(WeShopUserInfoView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		WeShopUserInfoView.getActivity(view).imageLoader.loadImage(WeShopUserInfoView.getActivity(view),
				ApiClient.buildImageUrl(WeShopUserInfoView.getActivity(view),WeShopUserInfoView.getUserInfo(view).avatarUrl,DensityUtil.dipToPx(WeShopUserInfoView.getActivity(view),70),DensityUtil.dipToPx(WeShopUserInfoView.getActivity(view),70)), WeShopUserInfoView.getAvatarView(view), null,
				DensityUtil.dipToPx(WeShopUserInfoView.getActivity(view),70),DensityUtil.dipToPx(WeShopUserInfoView.getActivity(view),70),null,0);
		
	}
}
