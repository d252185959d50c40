/*
 * Stores freshly fetched user data on the view, then shows the section area filled from the user's
 * section and its items, or hides the area if there is no section. The view is reached through the
 * refresh task's listener.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopUserInfoView;

/**
 * 用户信息更新
 */
final class UserInfoUpdateRunnable implements Runnable {

    /**
     * 用户信息数据
     */
    private UserInfoResult result;

    /**
     * 刷新父线程
     */
    private UserInfoRefreshTask refreshTask;

    UserInfoUpdateRunnable(UserInfoRefreshTask refreshTask, UserInfoResult result) {
        this.refreshTask = refreshTask;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopUserInfoView.setUserInfo(this.refreshTask.listener.view, result.data);
        // A null user or a null section hides the area, so a refresh that drops the section also
        // clears one shown earlier.
        if (WeShopUserInfoView.getUserInfo(this.refreshTask.listener.view) != null && WeShopUserInfoView.getUserInfo(this.refreshTask.listener.view).section != null){
			WeShopUserInfoView.getSectionView(this.refreshTask.listener.view).setVisibility(View.VISIBLE);
			this.refreshTask.listener.view.showSection(WeShopUserInfoView.getUserInfo(this.refreshTask.listener.view).section,WeShopUserInfoView.getUserInfo(this.refreshTask.listener.view).section.items);
        } else {
        	WeShopUserInfoView.getSectionView(this.refreshTask.listener.view).setVisibility(View.GONE);
        }
    }
}
