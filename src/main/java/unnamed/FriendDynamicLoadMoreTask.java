/*
 * Background fetch of the next page of friend dynamics, 20 per request, starting at the view's
 * current page index. On a successful status it stores the returned paging, sets the refresh
 * list's last-page flag, drops type 4 entries whose detail has no target, then posts
 * FriendDynamicAppendUiTask to the view's handler with a 2000 ms delay. A failed status or an
 * exception posts nothing.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopFriendDynamicView;

public final class FriendDynamicLoadMoreTask implements Runnable {
    final WeShopFriendDynamicView friendView;
    public FriendDynamicLoadMoreTask(WeShopFriendDynamicView view) {
        friendView = view;
    }
    
    @Override
    public final void run() {
          try {
              FriendDynamicPage result = ApiClient.getFriendDynamics(WeShopFriendDynamicView.getActivity(friendView), WeShopFriendDynamicView.getPageIndex(friendView), 20);
              if (result.status.success) {
                  WeShopFriendDynamicView.setPageIndex(friendView, result.paging.pageIndex);
                  WeShopFriendDynamicView.setPageCount(friendView, result.paging.pageCount);
                  // Example: page index 3 with page count 3 sets isLastPage true; index 2 of 3
                  // sets it false.
                  if(WeShopFriendDynamicView.getPageIndex(friendView) == WeShopFriendDynamicView.getPageCount(friendView)) {
                      WeShopFriendDynamicView.getRefreshList(friendView).isLastPage = true;
                  } else {
                      WeShopFriendDynamicView.getRefreshList(friendView).isLastPage = false;
                  }
                  // drop type 4 entries that have no target
                  for (int i = 0; i < result.items.size(); i++) {
                      if (((FriendDynamicItem) result.items.get(i)).type == 4
                              && ((FriendDynamicItem) result.items.get(i)).detail.target == null) {
                          result.items.remove(i);
                          // Stepping back after a removal makes the entry that shifted into slot i
                          // get checked too; two adjacent type 4 entries without a target are both
                          // removed.
                          i--;
                      }
                  }
                  WeShopFriendDynamicView.getHandler(friendView).postDelayed(new FriendDynamicAppendUiTask(this, result), 2000L);
              }
          } catch (Exception e1) {
              e1.printStackTrace();
          }
    }
}
