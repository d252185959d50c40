/*
 * Runnable that only ends the friend dynamics view's loading state, with no fetch and no list
 * change.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopFriendDynamicView;

public final class FriendDynamicUpdateTask implements Runnable {
    
    private WeShopFriendDynamicView friendView;
    public FriendDynamicUpdateTask(WeShopFriendDynamicView view) {
        friendView = view;
    }
    
    @Override
    public final void run() {
        WeShopFriendDynamicView.finishLoading(friendView);
    }
}
