/*
 * Background task that fetches the user's coupon list from the server and stores it on
 * MyCouponActivity as the filtered coupons. It then posts either CouponListShowRunnable or
 * CouponEmptyRunnable to the activity's handler, so the views are changed outside this thread. A
 * failed status or any exception posts nothing and leaves the screen as it was.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3063901.MyCouponActivity;

/**
 * 我的优惠<br>
 * 优惠券列表加载器
 * 
 */
public final class CouponListLoader implements Runnable {

	// ======================================== fields -->
	/**
	 * 守护对象
	 */
	final MyCouponActivity activity;

	// ======================================== <-- fields
	// ======================================== methods -->
	public CouponListLoader(MyCouponActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(this.activity);
			String url = new StringBuilder(ServerConfig.getServerUrl(context, ""))
					.append("/weshop/coupon/wsusercouponlist.json?ft=-2")
					.append(ServerConfig.getCommonParams(context)).toString();
			CouponListResponse response = new CouponListResponse(
					HttpClient.request(context, url, 0, true, false));

			if (response.status.success) {
				// The filtered list is stored before posting because the show runnable reads it
				// back from the activity rather than from this response.
				MyCouponActivity.setFilteredCoupons(this.activity, response.coupons);
				// 加载优惠券列表
				if (MyCouponActivity.getFilteredCoupons(this.activity) != null
						&& MyCouponActivity.getFilteredCoupons(this.activity).size() > 0) {
					MyCouponActivity.getHandler(this.activity).post(
					/**
					 * 我的优惠<br>
					 * 优惠券列表主线程显示任务
					 * 
					 */
					new CouponListShowRunnable(this));
				} else {
					MyCouponActivity.getHandler(this.activity).post(
					/**
					 * 我的优惠<br>
					 * 优惠券列表主线程空状态任务
					 * 
					 */
					new CouponEmptyRunnable(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ======================================== <-- methods
}
