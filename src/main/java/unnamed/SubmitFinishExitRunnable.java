/*
 * Runs on the UI thread after a successful page-based submission. It shows the thanks toast, sets
 * result code 60235 on the activity and finishes it.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeShopEvaluationView;

final class SubmitFinishExitRunnable implements Runnable {
	private SubmitTask task;

	SubmitFinishExitRunnable(SubmitTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		Toast.makeText(WeShopEvaluationView.getBaseActivity(this.task.owner.evaluationView), R.string.weshop_evaluation_thanks,
				Toast.LENGTH_SHORT).show();
		WeShopEvaluationView.getBaseActivity(this.task.owner.evaluationView).setResult(60235);
		WeShopEvaluationView.getBaseActivity(this.task.owner.evaluationView).finish();
	}
}
