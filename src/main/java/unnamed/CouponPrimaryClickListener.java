/*
 * Sends the primary-button click of a coupon detail row to MyCouponActivity.handlePrimaryAction
 * with that coupon's recordId, reaching the activity through the adapter's activity field.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.MyCouponActivity;

final class CouponPrimaryClickListener implements View.OnClickListener {
    private CouponListAdapter adapter;
    private CouponItem coupon;

    CouponPrimaryClickListener(
        CouponListAdapter adapter,
        CouponItem coupon
    ) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    public final void onClick(View view) {
        MyCouponActivity.handlePrimaryAction(this.adapter.activity, coupon.recordId);
    }

}
