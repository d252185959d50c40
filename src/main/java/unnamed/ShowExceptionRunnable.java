/*
 * Shows the message of an exception thrown during submission on the evaluation view. SubmitTask
 * posts it through the UI handler because the failure happens on its worker thread.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopEvaluationView;

final class ShowExceptionRunnable implements Runnable {
	private SubmitTask task;
	private Exception error;

	ShowExceptionRunnable(SubmitTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		WeShopEvaluationView.showMessage(this.task.owner.evaluationView,
				WeShopEvaluationView.getBaseActivity(this.task.owner.evaluationView),
				this.error.getMessage());
	}
}
