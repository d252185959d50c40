/*
 * Submits the evaluation on click: hides the keyboard, checks the input, joins the uploaded
 * picture ids and runs a SubmitTask on a new thread. Invalid input shows a text-too-long toast
 * instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeShopEvaluationView;

public final class SubmitClickListener implements View.OnClickListener {
	/**
	 * Package-visible so SubmitTask and its runnables can reach the view and action item.
	 */
	final WeShopEvaluationView evaluationView;
	final ActionItem actionItem;

	public SubmitClickListener(WeShopEvaluationView evaluationView,
			ActionItem actionItem) {
		this.evaluationView = evaluationView;
		this.actionItem = actionItem;
	}

	@Override
	public final void onClick(View view) {
		WeShopEvaluationView.getInputManager(this.evaluationView).hideSoftInputFromWindow(
				WeShopEvaluationView.getInputView(this.evaluationView).getWindowToken(), 0);
		if (WeShopEvaluationView.isInputValid(this.evaluationView)) {
			// Each uploaded group adds the id of its first picture and a comma, so ids 5 and 9
			// give "5,9,". No uploads leave an empty string.
			String picIds = "";

			for (int i = 0; i < WeShopEvaluationView.getUploadedPics(this.evaluationView).size(); i++) {
				picIds = picIds
						+ ((PicItem) ((PicGroup) WeShopEvaluationView.getUploadedPics(this.evaluationView).get(i)).pics.get(0)).id
						+ ",";
			}
			new Thread(new SubmitTask(this, picIds)).start();
		} else
			Toast.makeText(WeShopEvaluationView.getBaseActivity(this.evaluationView), R.string.weshop_evaluation_too_long, Toast.LENGTH_SHORT).show();
	}
}
