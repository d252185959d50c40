/*
 * Sends the evaluation off the UI thread by one of two paths, chosen by the action item's useApi
 * flag. One is an API call; the other requests the order-finish page and reads its JSON
 * StatusInfo. Each outcome is handed back by posting a runnable to the evaluation view's UI
 * handler. Failure shows a message, success thanks the user and finishes, and anything thrown
 * shows the exception's message.
 */
package unnamed;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class SubmitTask implements Runnable {
	private String picIds;
	final SubmitClickListener owner;

	SubmitTask(SubmitClickListener owner, String picIds) {
		this.owner = owner;
		this.picIds = picIds;
	}

	@Override
	public final void run() {
		try {
			String message = WeShopEvaluationView.getInputView(this.owner.evaluationView).getText().toString();

			// Empty text with pictures is replaced by a pictures-only string; empty text with no
			// pictures is sent as it is.
			if ((message.equals("")) && (!picIds.equals(""))) {
				message = WeShopEvaluationView.getBaseActivity(this.owner.evaluationView).getString(R.string.weshop_evaluation_pictures_only);
			}

			if (owner.actionItem.useApi) {
				// The zero arguments are passed unchanged, and the order parameters come from the
				// view.
				SubmitResponse response = ApiClient.submitEvaluation(WeShopEvaluationView.getBaseActivity(this.owner.evaluationView),
						0L, message, 0L, 0L, 0L, picIds,
						WeShopEvaluationView.getOrderParams(this.owner.evaluationView));

				if (!response.status.success) {
					WeShopEvaluationView.getUiHandler(this.owner.evaluationView).post(
							new ShowSubmitResultRunnable(this, response));
				} else {
					WeShopEvaluationView.getUiHandler(this.owner.evaluationView).post(
							new SubmitSuccessExitRunnable(this));
				}
			} else {
				// The URL is the server base, then the page path with the configured extension,
				// then order params, the encoded message and ids, then common params.
				String prefix = ServerConfig.getServerUrl(
						WeShopEvaluationView.getBaseActivity(this.owner.evaluationView), "") + "/weshop/order/WsOrderFinish."
						+ ServerConfig.extension + "?";
				String url = prefix
						+ WeShopEvaluationView.getOrderParams(this.owner.evaluationView) + "&msg="
						+ URLEncoder.encode(message) + "&PicIds="
						+ URLEncoder.encode(this.picIds)
						+ ServerConfig.getCommonParams(WeShopEvaluationView.getBaseActivity(this.owner.evaluationView));
				String document = HttpClient.request(WeShopEvaluationView.getBaseActivity(this.owner.evaluationView),
						url, 0, true, false);

				StatusResponse status = new StatusResponse(new org.json.JSONObject(document).getJSONObject("StatusInfo"));

				if (!status.success) {
					WeShopEvaluationView.getUiHandler(this.owner.evaluationView).post(
							new ShowSubmitErrorRunnable(this, status));
				} else {
					WeShopEvaluationView.getUiHandler(this.owner.evaluationView).post(
							new SubmitFinishExitRunnable(this));
				}
			}
		} catch (Exception e) {
			WeShopEvaluationView.getUiHandler(this.owner.evaluationView).post(
					new ShowExceptionRunnable(this, e));
		}
	}
}
