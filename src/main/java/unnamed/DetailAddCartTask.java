package unnamed;

import android.os.Handler;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.view.WeShopDetailPageView;

/**
 * Puts an item into the user's cart at the server, off the UI thread (itemParam: its ItemID, SkuID
 * and BuyCount); then the page reads the cart's count again and the cart opens, or the server's
 * refusal shows.
 */
public final class DetailAddCartTask implements Runnable {
	private BaseActivity activity;
	private String itemParam;
	/**
	 * Bound to the looper of the thread that builds the task, so build it on the UI thread.
	 */
	private final Handler handler = new Handler();

	public DetailAddCartTask(BaseActivity activity, String itemParam) {
		this.activity = activity;
		this.itemParam = itemParam;
	}

	@Override
	public void run() {
		try {
			// The request runs on the calling thread, so run() belongs on a worker thread.
			final StatusResponse status = ApiClient.addToCart(activity, itemParam);
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (!status.success) {
						HtmlModeController.showMessage(activity, status.message, status);
						return;
					}
					// The page's callback, when set, runs before the cart opens.
					if (activity.actionCallback != null) {
						activity.actionCallback.onAction();
					}
					WeShopDetailPageView.openCart(activity);
				}
			});
		} catch (Exception e) {
			// A failed request is only logged; nothing shows to the user.
			e.printStackTrace();
		}
	}
}
