/*
 * Fetches the user's information on the thread started by UserInfoActivityResultListener and posts
 * a successful result to the view's handler for UserInfoUpdateRunnable. A failure status leaves
 * the view unchanged, and exceptions are only printed.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopUserInfoView;

/**
 * 刷新用户信息
 */
final class UserInfoRefreshTask implements Runnable {

	/**
	 * 父监听器
	 */
	final UserInfoActivityResultListener listener;

	UserInfoRefreshTask(UserInfoActivityResultListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			UserInfoResult result = ApiClient.getUserInfo(WeShopUserInfoView.getActivity(listener.view));
			if (result.status.success) {

				// 处理结果
                WeShopUserInfoView.getHandler(listener.view).post(new UserInfoUpdateRunnable(this, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
