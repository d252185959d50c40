/*
 * Runs WeShopCommentListView.loadComments for the given view; the body is the same as
 * CommentRefreshTask's, so both start the same load.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopCommentListView;

public final class CommentReloadTask implements Runnable {
    private WeShopCommentListView commentView;

    public CommentReloadTask(WeShopCommentListView commentListView) {
        this.commentView = commentListView;
    }

    @Override
    public final void run() {
        WeShopCommentListView.loadComments(this.commentView);
    }
}
