/*
 * Click handler for the redeem button of the coupon code dialog. It submits a non-empty code
 * through MyCouponActivity.drawCoupon and then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3063901.MyCouponActivity;

/**
 * 我的优惠<br>
 * 兑换优惠券按钮监听器
 * 
 */
public final class CouponExchangeClickListener implements View.OnClickListener {

	// ======================================== fields -->
	/**
	 * 活动
	 */
	private MyCouponActivity activity;

	/**
	 * 兑换码输入框
	 */
	private EditText codeInput;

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
	 * @param codeInput
	 *            兑换码输入框
	 * @param dialog
	 *            对话框对象
	 */
	public CouponExchangeClickListener(MyCouponActivity activity,
			EditText codeInput, Dialog dialog) {
		this.activity = activity;
		this.codeInput = codeInput;
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		// A code is submitted only when the input holds at least one character, so an empty field
		// sends no request.
		if (this.codeInput.getText().length() > 0
				&& !this.codeInput.getText().equals("")) {
			MyCouponActivity.drawCoupon(this.activity, this.codeInput.getText()
					.toString());
		}
		// The dialog is closed on every click, whether or not a code was submitted, so tapping
		// with an empty input just dismisses it.
		this.dialog.dismiss();
	}

	// ======================================== <-- methods
}
