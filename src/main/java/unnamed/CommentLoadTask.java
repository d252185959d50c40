/*
 * Loads the first 20 comments in the opposite mode from the current one, toggling between all
 * comments and the user's own. requestParams in the list config is rebuilt from nextParam on each
 * run, with "&self=1" added for the own-comments mode. On success it stores the new paging cursor
 * and replaces the list. All list, adapter and dialog changes go through Runnables posted to the
 * view's handler.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3063901.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentLoadTask implements Runnable{

    /**
     * Package-visible so the posted result tasks can reach the view.
     */
    final WeShopCommentListView commentView;


    public CommentLoadTask(WeShopCommentListView commentView) {
        this.commentView = commentView;

    }

    @Override
    public final void run() {
        CommentResult result  = null;

        try {
            // The flag flips once the fetch returns, before its status is checked, so a failed
            // status still switches mode; an exception from the fetch leaves it unchanged. E.g.
            // showingSelf false loads with self=1 and becomes true.
            if (WeShopCommentListView.isShowingSelf(this.commentView)){
                WeShopCommentListView.getListConfig(this.commentView).requestParams = WeShopCommentListView.getNextParam(this.commentView);
                result  = ApiClient.fetchComments(WeShopCommentListView.getCtx(this.commentView),WeShopCommentListView.getListConfig(this.commentView).requestParams,1,20);
                WeShopCommentListView.setShowingSelf(this.commentView, false);
            } else{
                WeShopCommentListView.getListConfig(this.commentView).requestParams = WeShopCommentListView.getNextParam(this.commentView) + "&self=1";
                result  = ApiClient.fetchComments(WeShopCommentListView.getCtx(this.commentView),WeShopCommentListView.getListConfig(this.commentView).requestParams,1,20);
                WeShopCommentListView.setShowingSelf(this.commentView, true);
            }
            // nextParam and lastId change only on success. A failed status only posts the dialog
            // dismissal, without touching the list.
            if(result.status.success){

                WeShopCommentListView.setNextParam(this.commentView, result.paging.nextParam);
                WeShopCommentListView.setLastId(this.commentView, result.paging.lastId);

            } else{
                WeShopCommentListView.getHandler(this.commentView).post(new CommentLoadFailedTask(this));
                return;
            }
            // isLastPage compares the view's page fields, which this task never changes.
            if(WeShopCommentListView.getPage(this.commentView) == WeShopCommentListView.getPageCount(this.commentView)){
                WeShopCommentListView.getListConfig(this.commentView).isLastPage = true;
            } else{
                WeShopCommentListView.getListConfig(this.commentView).isLastPage = false;
            }
            if(result.items.size() > 0 ){

                final ArrayList<ReplyItem> loaded = (ArrayList<ReplyItem>) result.items;
                // The list backs the adapter, so it is replaced on the UI thread as well.
                WeShopCommentListView.getHandler(this.commentView).post(new Runnable() {
                    @Override
                    public void run() {
                        WeShopCommentListView.getItems(commentView).clear();
                        for (ReplyItem item : loaded)
                        {
                            WeShopCommentListView.getItems(commentView).add(item);
                        }
                    }
                });

                // Both tasks go to the same handler, so the list replacement runs before the
                // adapter is notified.
                if(WeShopCommentListView.getCommentAdapter(this.commentView) != null){
                    WeShopCommentListView.getHandler(this.commentView).post(new CommentLoadFinishedTask(this));
                }
            } else{
                // With no items, requestParams is reset to the plain nextParam, dropping any
                // self=1 suffix.
                WeShopCommentListView.getListConfig(this.commentView).requestParams = WeShopCommentListView.getNextParam(this.commentView);
                // The notice and the dialog dismissal go to the UI thread.
                WeShopCommentListView.getHandler(this.commentView).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(WeShopCommentListView.getCtx(commentView), WeShopCommentListView.getCtx(commentView).getResources().getString(R.string.weshop_no_comments), Toast.LENGTH_SHORT).show();
                    }
                });
                WeShopCommentListView.getHandler(this.commentView).post(new CommentLoadFailedTask(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a null result, only closes the dialog; by then the mode
            // flag may already have flipped.
            WeShopCommentListView.getHandler(this.commentView).post(new CommentLoadFailedTask(this));
        }
    }
}
