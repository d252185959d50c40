/*
 * Runs on the UI thread after a successful API submission. It shows the thanks toast, sets result
 * code 222 on the activity and finishes it, unlike the 60235 of the page-based path.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeShopEvaluationView;

final class SubmitSuccessExitRunnable implements Runnable {
	private SubmitTask task;

	SubmitSuccessExitRunnable(SubmitTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		Toast.makeText(WeShopEvaluationView.getBaseActivity(this.task.owner.evaluationView), R.string.weshop_evaluation_thanks,
					Toast.LENGTH_SHORT).show();
		WeShopEvaluationView.getBaseActivity(this.task.owner.evaluationView).setResult(222);
		WeShopEvaluationView.getBaseActivity(this.task.owner.evaluationView).finish();
	}
}
