/*
 * Shows the no-pictures hint on the evaluation view, with the text read from the view's activity
 * resources. PicPickClickListener posts it to the UI handler when no cover exists.
 */
package unnamed;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeShopEvaluationView;

final class ShowPicPickHintRunnable implements Runnable {
	private PicPickClickListener listener;
	
	ShowPicPickHintRunnable(PicPickClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		WeShopEvaluationView.showMessage(this.listener.evaluationView,
				WeShopEvaluationView.getBaseActivity(this.listener.evaluationView),
				WeShopEvaluationView.getBaseActivity(this.listener.evaluationView)
						.getString(R.string.weshop_evaluation_no_pictures));
	}
}
