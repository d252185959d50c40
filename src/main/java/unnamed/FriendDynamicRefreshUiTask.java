/*
 * UI step of a refresh: resets the page index, replaces the view's dynamics list with the fetched
 * items, points the adapter at that list, refreshes it and ends loading.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopFriendDynamicView;

final class FriendDynamicRefreshUiTask implements Runnable {
    private FriendDynamicRefreshTask task;
    private FriendDynamicPage result;
    
    FriendDynamicRefreshUiTask(FriendDynamicRefreshTask refreshTask, FriendDynamicPage result) {
        task = refreshTask;
        this.result = result;
    }
    
    @Override
    public final void run() {
        // This overrides the page index the background task stored from the server response.
        WeShopFriendDynamicView.setPageIndex(task.friendView, 1);
        // Clearing first makes this a full replacement, so no entries from before the refresh
        // remain.
        WeShopFriendDynamicView.getDynamics(task.friendView).clear();
        WeShopFriendDynamicView.getDynamics(task.friendView).addAll(result.items);
        WeShopFriendDynamicView.getAdapter(task.friendView).items = WeShopFriendDynamicView.getDynamics(task.friendView);
        WeShopFriendDynamicView.getAdapter(task.friendView).notifyDataSetChanged();
        WeShopFriendDynamicView.finishLoading(task.friendView);
    }
    
}
