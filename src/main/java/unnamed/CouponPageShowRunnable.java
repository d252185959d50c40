/*
 * Main-thread step that CouponPageLoader posts when the merged coupon list has items. It asks
 * MyCouponActivity.showList to display that list for the loader's activity.
 */
package unnamed;

import cn.ralrotra.client3063901.MyCouponActivity;

final class CouponPageShowRunnable implements Runnable {

	// ======================================== fields -->
	/**
	 * 加载器
	 */
	private CouponPageLoader loader;

	// ======================================== <-- fields
	// ======================================== methods -->
	CouponPageShowRunnable(CouponPageLoader loader) {
		this.loader = loader;
	}

	public final void run() {
		MyCouponActivity.showList(this.loader.activity);
	}

	// ======================================== <-- methods
}
