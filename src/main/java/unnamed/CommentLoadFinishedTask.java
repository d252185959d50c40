/*
 * Runs on the handler after a successful comment load. It closes the progress dialog, sets the
 * switch button's icon to match the mode CommentLoadTask just switched to, and tells the adapter
 * the list changed.
 */
package unnamed;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeShopCommentListView;

final class CommentLoadFinishedTask implements Runnable {

    private CommentLoadTask task;

    CommentLoadFinishedTask(CommentLoadTask t){
        this.task = t;
    }

    @Override
    public final void run() {
        WeShopCommentListView.getProgressDialog(this.task.commentView).dismiss();
        // showingSelf is true after a load of the user's own comments, so the icon is
        // weshop_comment_mine then and weshop_comment_all otherwise.
        if(WeShopCommentListView.isShowingSelf(this.task.commentView)){
            WeShopCommentListView.getSwitchButton(this.task.commentView).setImageDrawable(WeShopCommentListView.getCtx(this.task.commentView).getResources().getDrawable(R.drawable.weshop_comment_mine));
        } else{
            WeShopCommentListView.getSwitchButton(this.task.commentView).setImageDrawable(WeShopCommentListView.getCtx(this.task.commentView).getResources().getDrawable(R.drawable.weshop_comment_all));
        }
        WeShopCommentListView.getCommentAdapter(this.task.commentView).notifyDataSetChanged();
    }
}
