/*
 * Shows the message from a failed status returned by the page-based submission path. SubmitTask
 * posts it to the UI handler from its worker thread.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopEvaluationView;

final class ShowSubmitErrorRunnable implements Runnable {
	private SubmitTask task;
	private StatusResponse response;

	ShowSubmitErrorRunnable(SubmitTask task, StatusResponse response) {
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run() {
		WeShopEvaluationView.showMessage(this.task.owner.evaluationView,
				WeShopEvaluationView.getBaseActivity(this.task.owner.evaluationView),
				this.response.message);
	}
}
