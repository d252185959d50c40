/*
 * Shows the server's status message for a rejected comment, posted to the handler by
 * CommentSendTask; the typed text and the list stay as they were.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopCommentListView;

final class CommentSendFailTask implements Runnable {

	private SubmitResponse result;

	private CommentSendTask task;

	CommentSendFailTask(CommentSendTask task, SubmitResponse result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(this.task.commentView, WeShopCommentListView.getCtx(this.task.commentView), this.result.status.message);
	}
}
