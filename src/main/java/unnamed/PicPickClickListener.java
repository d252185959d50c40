/*
 * Opens the picture picker for the evaluation form when at least one cover exists; otherwise it
 * posts a hint to the UI handler. The picker gets the first cover, an action item of type 200007
 * and the pictures already selected. It is started for a result with request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.view.WeShopEvaluationView;

import java.io.Serializable;

public final class PicPickClickListener implements View.OnClickListener {
	/**
	 * Package-visible so ShowPicPickHintRunnable can reach the view.
	 */
	final WeShopEvaluationView evaluationView;

	public PicPickClickListener(WeShopEvaluationView evaluationView) {
		this.evaluationView = evaluationView;
	}

	@Override
	public final void onClick(View view) {
		if (WeShopEvaluationView.getCovers(this.evaluationView).size() > 0) {
			Intent intent = new Intent(WeShopEvaluationView.getBaseActivity(this.evaluationView), BaseActivity.class);

			ActionItem actionItem = new ActionItem();
			actionItem.actionType = 200007;

			intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCovers(this.evaluationView).get(0));
			intent.putExtra("ActionItem", actionItem);
			intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(this.evaluationView));
			
			WeShopEvaluationView.getBaseActivity(this.evaluationView).startActivityForResult(intent, 60234);
		} else {
			// With no covers, the no-pictures hint is shown instead of opening the picker.
			WeShopEvaluationView.getUiHandler(this.evaluationView).post(new ShowPicPickHintRunnable(this));
		}
	}
}
