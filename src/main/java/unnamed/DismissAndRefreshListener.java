/*
 * Handles a dialog button click by dismissing the dialog first and then refreshing the coupon
 * activity, so the reload runs with the dialog already closed.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3063901.MyCouponActivity;

public final class DismissAndRefreshListener implements View.OnClickListener {

	private MyCouponActivity activity;
	private Dialog dialog;
	
	public DismissAndRefreshListener(MyCouponActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		MyCouponActivity.refresh(activity);	}

}
