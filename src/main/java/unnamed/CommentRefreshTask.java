/*
 * Wraps WeShopCommentListView.loadComments in a Runnable, so a refresh can run wherever a Runnable
 * is accepted.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopCommentListView;

public final class CommentRefreshTask implements Runnable {
    private WeShopCommentListView commentView;

    public CommentRefreshTask(WeShopCommentListView commentListView) {
        this.commentView = commentListView;
    }

    @Override
    public final void run() {
        WeShopCommentListView.loadComments(this.commentView);
    }
}
