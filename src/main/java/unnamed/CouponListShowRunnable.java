/*
 * Main-thread step that CouponListLoader posts when the filtered coupon list has items. It shows
 * the list, hides the empty view and binds the list to those coupons.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.MyCouponActivity;

/**
 * 我的优惠<br>
 * 优惠券列表加载器<br>
 * 优惠券列表主线程显示任务
 * 
 */
final class CouponListShowRunnable implements Runnable {

	// ======================================== fields -->
	/**
	 * 加载器
	 */
	private CouponListLoader loader;

	// ======================================== <-- fields
	// ======================================== methods -->
	CouponListShowRunnable(CouponListLoader loader) {
		this.loader = loader;
	}

	public final void run() {
		MyCouponActivity.getListView(this.loader.activity).setVisibility(View.VISIBLE);
		MyCouponActivity.getEmptyView(this.loader.activity).setVisibility(View.GONE);
		// A new CouponListAdapter is built on each run, over the filtered list as the activity
		// holds it at that moment.
		MyCouponActivity.getListView(this.loader.activity).setAdapter(
				new CouponListAdapter(this.loader.activity,
						MyCouponActivity.getContext(this.loader.activity),
						MyCouponActivity.getFilteredCoupons(this.loader.activity)));
	}

	// ======================================== <-- methods
}
