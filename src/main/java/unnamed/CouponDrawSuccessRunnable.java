/*
 * Main-thread follow-up that CouponDrawTask posts when the draw request succeeds. It closes the
 * progress dialog and hands the response data to MyCouponActivity.showDrawResult for display.
 */
package unnamed;

import cn.ralrotra.client3063901.MyCouponActivity;

/**
 * 我的优惠<br>
 * 兑换优惠券任务<br>
 * 兑换成功主线程任务
 * 
 */
final class CouponDrawSuccessRunnable implements Runnable {

	// ======================================== fields -->
	/**
	 * 任务
	 */
	private CouponDrawTask task;

	/**
	 * 结果对象
	 */
	private CouponDrawResponse result;

	// ======================================== <-- fields
	// ======================================== methods -->
	CouponDrawSuccessRunnable(CouponDrawTask task, CouponDrawResponse result) {
		this.task = task;
		this.result = result;
	}

	/**
	 * The dialog is dismissed before the result is shown, the same first step the failure path
	 * takes.
	 */
	public final void run() {
		// 对话框消失
		MyCouponActivity.getProgressDialog(this.task.activity).dismiss();
		// 显示兑换结果
		MyCouponActivity.showDrawResult(this.task.activity, this.result.data);
	}

	// ======================================== <-- methods
}
