/*
 * Resets the input after a comment is accepted and shows the new comment at the top of the list;
 * CommentSendTask posts it to the view's handler.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopCommentListView;

final class CommentSendSuccessTask implements Runnable {

	private SubmitResponse result;

	private CommentSendTask task;

	CommentSendSuccessTask(CommentSendTask task, SubmitResponse result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getInputManager(this.task.commentView).hideSoftInputFromWindow(WeShopCommentListView.getCommentToSubmit(this.task.commentView).getWindowToken(), 0);
		WeShopCommentListView.getCommentToSubmit(this.task.commentView).setText("");
		WeShopCommentListView.getCommentToSubmit(this.task.commentView).setBackgroundResource(R.drawable.weshop_input_normal);
		WeShopCommentListView.getCommentToSubmit(this.task.commentView).clearFocus();

		// Index 0 puts the comment the server returned ahead of all loaded ones before
		// notifyDataSetChanged redraws.
		WeShopCommentListView.getItems(this.task.commentView).add(0, this.result.comment);
		WeShopCommentListView.getCommentAdapter(this.task.commentView).notifyDataSetChanged();
	}
}
