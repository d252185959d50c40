/*
 * Background task that loads one page of the user's coupons and keeps the paging state on
 * MyCouponActivity. It requests the activity's current page with a page size of 20 and stores the
 * parsed response on the activity. It then updates the current page, the page count and the
 * no-more flag, and merges the coupons into the activity's list. Finally it posts
 * CouponPageShowRunnable or CouponPageEmptyRunnable to the handler. A failed status or any
 * exception posts nothing.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3063901.MyCouponActivity;

public final class CouponPageLoader implements Runnable {

	// ======================================== fields -->
	/**
	 * 活动
	 */
	final MyCouponActivity activity;

	// ======================================== <-- fields
	// ======================================== methods -->
	public CouponPageLoader(MyCouponActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			// 设置优惠券列表
			// 加载优惠券列表
			MyCouponActivity.setPageResponse(
					this.activity,
					new CouponListResponse(HttpClient.request(
							MyCouponActivity.getContext(this.activity),
							new StringBuilder(
									ServerConfig.getServerUrl(
											MyCouponActivity.getContext(this.activity),
											""))
									.append("/weshop/coupon/wsusercouponlist.json?&CurrentPage=")
									.append(MyCouponActivity.getCurrentPage(this.activity))
									.append("&PageSize=").append(20)
									.append(ServerConfig.getCommonParams(MyCouponActivity.getContext(
											this.activity))).toString(), 0,
							true, false)));
			if (MyCouponActivity.getPageResponse(this.activity).status.success) {
				// Without page info, the current page and page count keep their earlier values on
				// the activity.
				if (MyCouponActivity.getPageResponse(this.activity).page != null) {
					MyCouponActivity.setCurrentPage(this.activity,
							MyCouponActivity.getPageResponse(this.activity).page.currentPage);
					MyCouponActivity.setPageCount(this.activity,
							MyCouponActivity.getPageResponse(this.activity).page.pageCount);
				}
				// The no-more flag is set when the current page equals the page count. For
				// example, page 3 of 3 sets it and page 2 of 3 clears it.
				if (MyCouponActivity.getCurrentPage(this.activity) == MyCouponActivity
						.getPageCount(this.activity)) {
					MyCouponActivity.setNoMore(this.activity, true);
				} else {
					MyCouponActivity.setNoMore(this.activity, false);
				}
				// 加载优惠券列表
				if (MyCouponActivity.getCurrentPage(this.activity) > 1) {
					// Pages after the first append to the list the activity already holds from
					// earlier pages. Page 1 or lower replaces that list with this page's coupons.
					MyCouponActivity.getCoupons(this.activity).addAll(
							MyCouponActivity.getPageResponse(this.activity).coupons);
				} else {
					MyCouponActivity.setCoupons(this.activity,
							MyCouponActivity.getPageResponse(this.activity).coupons);
				}
				// Extra items from the response are appended after the page's coupons on every
				// load that carries them, whatever the page number.
				if (MyCouponActivity.getPageResponse(this.activity).extraItems != null
						&& MyCouponActivity.getPageResponse(this.activity).extraItems.size() > 0) {
					MyCouponActivity.getCoupons(this.activity).addAll(
							MyCouponActivity.getPageResponse(this.activity).extraItems);
				}

				if (MyCouponActivity.getCoupons(this.activity) != null
						&& MyCouponActivity.getCoupons(this.activity).size() > 0) {
					MyCouponActivity.getHandler(this.activity).post(
					/**
					 * 我的优惠<br>
					 * 优惠券列表主线程显示任务
					 * 
					 */
					new CouponPageShowRunnable(this));
				} else {
					MyCouponActivity.getHandler(this.activity).post(
					/**
					 * 我的优惠<br>
					 * 优惠券列表主线程空状态任务
					 * 
					 */
					new CouponPageEmptyRunnable(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ======================================== <-- methods
}
