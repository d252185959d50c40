/*
 * Closes the loading dialog on the handler's thread when a comment load fails, returns nothing or
 * throws.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopCommentListView;

final class CommentLoadFailedTask  implements Runnable {

    private CommentLoadTask task;
    CommentLoadFailedTask(CommentLoadTask t){
        this.task = t;
    }

    @Override
    public final void run() {
        WeShopCommentListView.getProgressDialog(this.task.commentView).dismiss();
    }
}
