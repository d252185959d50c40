/*
 * Runnable wrapper that calls MyCouponActivity.refresh for the activity it was built with, so a
 * refresh can be posted or scheduled like any other Runnable.
 */
package unnamed;

import cn.ralrotra.client3063901.MyCouponActivity;

/**
 * 我的优惠<br>
 * 刷新任务
 * 
 */
public final class CouponRefreshRunnable implements Runnable {

	// ======================================== fields -->
	/**
	 * 活动
	 */
	private MyCouponActivity activity;

	// ======================================== <-- fields
	// ======================================== methods -->
	public CouponRefreshRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}

	/**
	 * Holds no state besides the activity, so each run simply repeats the same refresh call.
	 */
	public final void run() {
		MyCouponActivity.refresh(this.activity);
	}

	// ======================================== <-- methods
}
