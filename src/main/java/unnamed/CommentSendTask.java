/*
 * Submits the typed comment on a background thread and posts a success or failure task to the
 * view's handler.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopCommentListView;

public final class CommentSendTask implements Runnable {

    final WeShopCommentListView commentView;

    public CommentSendTask(WeShopCommentListView commentView) {
        this.commentView = commentView;

    }

    @Override
    public final void run() {
        try {
			// requestParams must hold at least three &-separated key=value pairs: the second value
			// is the target type and the third the target id, e.g. "k=a&t=3&i=42" gives 3 and 42.
			// A trailing &self=1 doesn't shift them.
			long targetType = Long.parseLong(WeShopCommentListView.getListConfig(this.commentView).requestParams.split("&")[1].split("=")[1]);

            long targetId = Long.parseLong(WeShopCommentListView.getListConfig(this.commentView).requestParams.split("&")[2].split("=")[1]);


            // The reply ids are cleared when there is no mention or its text has been removed from
            // the input, so the comment goes out as a plain one.
            if (WeShopCommentListView.getCommentAtWho(this.commentView) == null
                    || WeShopCommentListView.getCommentToSubmit(this.commentView).getText().toString().indexOf(WeShopCommentListView.getCommentAtWho(this.commentView)) == -1) {
                WeShopCommentListView.setCommentAtId(this.commentView, 0L);
                WeShopCommentListView.setRefCommentId(this.commentView, 0L);
            }

            final SubmitResponse rs = ApiClient.submitComment(
                    WeShopCommentListView.getCtx(this.commentView), targetType
                    , WeShopCommentListView.getCommentToSubmit(this.commentView).getText().toString(), WeShopCommentListView.getCommentAtId(this.commentView), WeShopCommentListView.getRefCommentId(this.commentView), targetId, "", "");
            if (rs.status.success) {
								WeShopCommentListView.getHandler(this.commentView).post(new CommentSendSuccessTask(this, rs));
            } else {
								WeShopCommentListView.getHandler(this.commentView).post(new CommentSendFailTask(this, rs));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
