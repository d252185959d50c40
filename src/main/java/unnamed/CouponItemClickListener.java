/*
 * Opens a coupon's link when its row in the coupon list is tapped, reading the coupons that
 * MyCouponActivity keeps.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3063901.MyCouponActivity;

public final class CouponItemClickListener implements
		AdapterView.OnItemClickListener {

	// ======================================== fields -->
	/**
	 * 活动
	 */
	private MyCouponActivity activity;

	// ======================================== <-- fields
	// ======================================== methods -->
	public CouponItemClickListener(MyCouponActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The row position is shifted down by one to index the coupon list, so position 1 reads
		// coupons index 0. Coupons whose link is null ignore the tap.
		if (((CouponItem) MyCouponActivity.getCoupons(this.activity).get(position - 1)).link != null) {
			HtmlModeController.open(MyCouponActivity.getContext(this.activity),
					((CouponItem) MyCouponActivity.getCoupons(this.activity).get(position - 1)).link, null);
		}

	}

	// ======================================== <-- methods
}
