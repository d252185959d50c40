/*
 * Calls MyCouponActivity.refresh for its activity when run. It does the same work as
 * CouponRefreshRunnable, so a reload and a refresh go through one activity method.
 */
package unnamed;

import cn.ralrotra.client3063901.MyCouponActivity;

/**
 * 我的优惠<br>
 * 重新加载任务
 * 
 */
public final class CouponReloadRunnable implements Runnable {

	// ======================================== fields -->
	/**
	 * 活动
	 */
	private MyCouponActivity activity;

	// ======================================== <-- fields
	// ======================================== methods -->
	public CouponReloadRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		MyCouponActivity.refresh(this.activity);
	}

	// ======================================== <-- methods
}
