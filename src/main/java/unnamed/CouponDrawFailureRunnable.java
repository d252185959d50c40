/*
 * Main-thread follow-up that CouponDrawTask posts when the coupon draw response does not report
 * success. It closes the activity's progress dialog and shows the server's status message as a
 * short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3063901.MyCouponActivity;

/**
 * 我的优惠<br>
 * 兑换优惠券任务<br>
 * 兑换失败主线程任务
 * 
 */
final class CouponDrawFailureRunnable implements Runnable {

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
	CouponDrawFailureRunnable(CouponDrawTask task, CouponDrawResponse result) {
		this.task = task;
		this.result = result;
	}

	/**
	 * Both steps touch views, which is why CouponDrawTask posts this through the activity's
	 * handler instead of doing them on its own worker thread.
	 */
	public final void run() {
		// 对话框消失
		MyCouponActivity.getProgressDialog(this.task.activity).dismiss();
		// 兑换优惠券
		Toast.makeText(MyCouponActivity.getContext(this.task.activity),
				this.result.status.message, Toast.LENGTH_SHORT).show();
	}

	// ======================================== <-- methods
}
