/*
 * Shows the status message of an unsuccessful API submission on the evaluation view. SubmitTask
 * posts it to the UI handler from its worker thread.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopEvaluationView;

final class ShowSubmitResultRunnable implements Runnable {
	private SubmitTask task;
	private SubmitResponse response;

	ShowSubmitResultRunnable(SubmitTask task, SubmitResponse response) {
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run() {
		WeShopEvaluationView.showMessage(this.task.owner.evaluationView,
				WeShopEvaluationView.getBaseActivity(this.task.owner.evaluationView),
				this.response.status.message);
	}
}
