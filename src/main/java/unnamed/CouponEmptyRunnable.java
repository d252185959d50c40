/*
 * Switches the coupon screen to its empty state by hiding the list view and showing the empty
 * view. CouponListLoader posts it when the loaded filtered coupon list is null or has no items.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.MyCouponActivity;

/**
 * 我的优惠<br>
 * 优惠券列表加载器<br>
 * 优惠券列表主线程空状态任务
 * 
 */
final class CouponEmptyRunnable implements Runnable {

	// ======================================== fields -->
	/**
	 * 加载器
	 */
	private CouponListLoader loader;

	// ======================================== <-- fields
	// ======================================== methods -->
	CouponEmptyRunnable(CouponListLoader loader) {
		this.loader = loader;
	}

	public final void run() {
		MyCouponActivity.getListView(this.loader.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(this.loader.activity).setVisibility(View.VISIBLE);
	}

	// ======================================== <-- methods
}
