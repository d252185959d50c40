package unnamed;

import cn.ralrotra.client3063901.view.WeShopDetailPageView;

/**
 * Sends a reply to the item, or to the reply chosen to answer, off the UI thread; the kept reply
 * goes to the top of the list, or the server's refusal shows.
 */
public final class DetailReplySendTask implements Runnable {
	private WeShopDetailPageView view;
	private String text;

	public DetailReplySendTask(WeShopDetailPageView view, String text) {
		this.view = view;
		this.text = text;
	}

	@Override
	public void run() {
		try {
			// Sent as an answer to the chosen reply when one is chosen, else to the item of the
			// detail.
			final SubmitResponse result = ApiClient.submitComment(WeShopDetailPageView.getActivity(view), 1, text, 0L,
					WeShopDetailPageView.getReplyId(view), WeShopDetailPageView.getDetail(view).id, "", "");
			// The result is applied on the UI thread, since it changes the list and the input
			// views.
			WeShopDetailPageView.getUiHandler(view).post(new Runnable() {
				@Override
				public void run() {
					if (!result.status.success) {
						WeShopDetailPageView.showMessage(view, WeShopDetailPageView.getActivity(view), result.status.message);
						return;
					}
					WeShopDetailPageView.getDetail(view).replies.add(0, result.comment);
					WeShopDetailPageView.getReplyInput(view).setText("");
					// Clears the chosen reply, so the next text is not sent as an answer to it.
					WeShopDetailPageView.setReplyId(view, 0);
					WeShopDetailPageView.showReplies(view);
				}
			});
		} catch (Exception e) {
			// A failed request is only logged; the input keeps its text.
			e.printStackTrace();
		}
	}
}
