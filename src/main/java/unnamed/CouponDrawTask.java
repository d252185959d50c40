package unnamed;

import android.content.Context;
import android.widget.Toast;

import cn.ralrotra.client3063901.MyCouponActivity;
import cn.ralrotra.client3063901.R;

/**
 * 我的优惠<br>
 * 兑换优惠券任务
 * 
 */
public final class CouponDrawTask implements Runnable {

	// ======================================== fields -->
	/**
	 * 活动
	 */
	final MyCouponActivity activity;

	/**
	 * 兑换码
	 */
	private String code;

	// ======================================== <-- fields
	// ======================================== methods -->
	/**
	 * 构造器
	 * 
	 * @param activity
	 *            活动
	 * @param code
	 *            兑换码
	 */
	public CouponDrawTask(MyCouponActivity activity, String code) {
		this.activity = activity;
		this.code = code;
	}

	/**
	 * Runs off the main thread. Success, failure and an exception each post a runnable that
	 * dismisses the progress dialog and tells the user the outcome.
	 */
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(this.activity);
			String url = new StringBuilder(ServerConfig.getServerUrl(context, ""))
					.append("/weshop/coupon/WsDrawCoupon.json?key=").append(this.code)
					.append(ServerConfig.getCommonParams(context)).toString();
			// 兑换优惠券
			CouponDrawResponse response = new CouponDrawResponse(
					HttpClient.request(context, url, 0, true, false));
			if (response.status.success) {
				MyCouponActivity.getHandler(this.activity).post(
				/**
				 * 我的优惠<br>
				 * 兑换优惠券任务<br>
				 * 兑换成功主线程任务
				 * 
				 */
				new CouponDrawSuccessRunnable(this, response));
			} else {
				MyCouponActivity.getHandler(this.activity).post(
				/**
				 * 我的优惠<br>
				 * 兑换优惠券任务<br>
				 * 兑换失败主线程任务
				 * 
				 */
				new CouponDrawFailureRunnable(this, response));
			}
		} catch (Exception e) {
			e.printStackTrace();
			MyCouponActivity.getHandler(this.activity).post(new Runnable() {
				public void run() {
					MyCouponActivity.getProgressDialog(activity).dismiss();
					Toast.makeText(MyCouponActivity.getContext(activity), R.string.network_error,
							Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	// ======================================== <-- methods
}
