/*
 * Switches the coupon screen to its empty state by hiding the list view and showing the empty
 * view. CouponPageLoader posts it when the combined coupon list after a page load is null or
 * empty.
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
final class CouponPageEmptyRunnable implements Runnable {

	// ======================================== fields -->
	/**
	 * 加载器
	 */
	private CouponPageLoader loader;

	// ======================================== <-- fields
	// ======================================== methods -->
	CouponPageEmptyRunnable(CouponPageLoader loader) {
		this.loader = loader;
	}

	public final void run() {
		MyCouponActivity.getListView(this.loader.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(this.loader.activity).setVisibility(View.VISIBLE);
	}

	// ======================================== <-- methods
}
