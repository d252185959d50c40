/*
 * UI step of loading more friend dynamics: appends the page filtered by FriendDynamicLoadMoreTask
 * to the view's list, points the adapter at that list, refreshes it and ends the loading state.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopFriendDynamicView;

final class FriendDynamicAppendUiTask implements Runnable {
    private FriendDynamicLoadMoreTask task;
    private FriendDynamicPage result;
    
    FriendDynamicAppendUiTask(FriendDynamicLoadMoreTask loadMoreTask, FriendDynamicPage result) {
        task = loadMoreTask;
        this.result = result;
    }
    
    @Override
    public final void run() {
        // An empty page skips the append but still refreshes the adapter and ends loading.
        if (result.items.size() > 0) {
            WeShopFriendDynamicView.getDynamics(task.friendView)
                    .addAll(result.items);
        }
        WeShopFriendDynamicView.getAdapter(task.friendView).items = WeShopFriendDynamicView.getDynamics(task.friendView);
        WeShopFriendDynamicView.getAdapter(task.friendView).notifyDataSetChanged();
        WeShopFriendDynamicView.finishLoading(task.friendView);
    }
}
