/*
 * Starts up to two background tasks for the detail page. A cart count task starts when the page
 * has a cart view and the detail's settings ask for the count. A login check task starts when the
 * app reports no login. Each task is stored on the page before it runs, so the page can reach it
 * later.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import cn.ralrotra.client3063901.MyApplication;
import cn.ralrotra.client3063901.view.WeShopDetailPageView;

public final class DetailLoadController implements ActionCallback {
	private WeShopDetailPageView detailView;
	private ItemDetailResult detail;
	
	public DetailLoadController(WeShopDetailPageView detailView, ItemDetailResult detail) {
		this.detailView = detailView;
		this.detail = detail;
	}

	@Override
	public final void onAction() {
		if (WeShopDetailPageView.getCartView(this.detailView) != null && this.detail.settings.showCartCount) {
			// The badge setting comes from the same detail settings, and the third argument is
			// passed as null.
			WeShopDetailPageView.setCartCountTask(this.detailView, new CartCountTask(WeShopDetailPageView.getActivity(this.detailView), WeShopDetailPageView.getCartView(this.detailView), null, this.detail.settings.showBadge));
			
			// From API 11, each task runs on the shared AsyncTask pool. Older versions fall back to
			// plain execute().
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				WeShopDetailPageView.getCartCountTask(this.detailView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				WeShopDetailPageView.getCartCountTask(this.detailView).execute();
			}
		}

		// This check is independent of the cart branch, so one call can start both tasks.
		if (!MyApplication.isLogin) {
			WeShopDetailPageView.setLoginCheckTask(this.detailView, new LoginCheckTask(WeShopDetailPageView.getActivity(this.detailView)));
			
			// This uses the same API split as above: the shared pool from API 11, and plain
			// execute() before that.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				WeShopDetailPageView.getLoginCheckTask(this.detailView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				WeShopDetailPageView.getLoginCheckTask(this.detailView).execute();
			}
		}
	}
}
