package unnamed;

import android.os.Build;

import cn.ralrotra.client3063901.MyApplication;
import cn.ralrotra.client3063901.view.WeShopDetailPageView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Refresh callback for the detail page. It reloads the cart count and, when the user is not logged
 * in, runs a login check.
 */
public final class DetailLoadController implements ActionCallback {
	private WeShopDetailPageView detailView;
	private DetailRequest loadData;
	
	public DetailLoadController(WeShopDetailPageView detailView, DetailRequest loadData) {
		this.detailView = detailView;
		this.loadData = loadData;
	}

	@Override
	public final void onAction() {
		// The cart count is fetched only when the cart view exists and the settings ask for the
		// count.
		if (WeShopDetailPageView.getCartView(this.detailView) != null && this.loadData.settings.showCartCount) {
			WeShopDetailPageView.setCartCountTask(this.detailView, new CartCountTask(WeShopDetailPageView.getActivity(this.detailView), WeShopDetailPageView.getCartView(this.detailView), null, this.loadData.settings.showBadge));
			
			// From API 11, each task runs on a new pool of its own. Older versions fall back to
			// plain execute().
			if (Build.VERSION.SDK_INT >= 11) {
				WeShopDetailPageView.getCartCountTask(this.detailView).executeOnExecutor(new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()));
			} else {
				WeShopDetailPageView.getCartCountTask(this.detailView).execute();
			}
		}

		if (!MyApplication.isLogin) {
			WeShopDetailPageView.setLoginCheckTask(this.detailView, new LoginCheckTask(WeShopDetailPageView.getActivity(this.detailView)));
			
			if (Build.VERSION.SDK_INT >= 11) {
				WeShopDetailPageView.getLoginCheckTask(this.detailView).executeOnExecutor(new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()));
			} else {
				WeShopDetailPageView.getLoginCheckTask(this.detailView).execute();
			}
		}
	}
}
