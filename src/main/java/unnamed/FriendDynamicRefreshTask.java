/*
 * Background reload of friend dynamics from page 1 with 20 items. On a successful status it
 * records the returned page index and count, sets the refresh list's last-page flag, and posts
 * FriendDynamicRefreshUiTask with a 2000 ms delay to replace the list; a failed status or an
 * exception posts nothing.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopFriendDynamicView;

public final class FriendDynamicRefreshTask implements Runnable {

    final WeShopFriendDynamicView friendView;
    public FriendDynamicRefreshTask(WeShopFriendDynamicView view) {
        friendView = view;
    }
    
    @Override
    public final void run() {
        try {
            FriendDynamicPage result = ApiClient.getFriendDynamics(WeShopFriendDynamicView.getActivity(friendView), 1, 20);
            if(result.status.success) {
                WeShopFriendDynamicView.setPageIndex(friendView, result.paging.pageIndex);
                WeShopFriendDynamicView.setPageCount(friendView, result.paging.pageCount);
                // With a single page, index 1 equals count 1, so isLastPage becomes true.
                if(WeShopFriendDynamicView.getPageIndex(friendView) == WeShopFriendDynamicView.getPageCount(friendView)) {
                    WeShopFriendDynamicView.getRefreshList(friendView).isLastPage = true;
                } else {
                    WeShopFriendDynamicView.getRefreshList(friendView).isLastPage = false;
                }
                WeShopFriendDynamicView.getHandler(friendView).postDelayed(new FriendDynamicRefreshUiTask(this, result), 2000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }

}
