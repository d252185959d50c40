/*
 * Click handler for the cancel button of the coupon code dialog. It only dismisses the dialog it
 * was given and submits no code.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3063901.MyCouponActivity;

/**
 * 我的优惠<br>
 * 兑换优惠券对话框取消按钮监听器
 * 
 */
public final class DismissClickListener implements View.OnClickListener {

	// ======================================== fields -->
	/**
	 * 对话框对象
	 */
	private Dialog dialog;

	// ======================================== <-- fields
	// ======================================== methods -->
	/**
	 * 构造器
	 * 
	 * @param activity
	 *            活动
	 * @param dialog
	 *            对话框对象
	 */
	public DismissClickListener(MyCouponActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * CouponExchangeClickListener also closes the dialog, but it first submits a non-empty code;
	 * this handler skips that step.
	 */
	public final void onClick(View view) {
		this.dialog.dismiss();
	}

	// ======================================== <-- methods
}
