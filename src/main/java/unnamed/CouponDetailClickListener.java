package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.MyCouponActivity;

/**
 * @class CouponDetailClickListener
 * @deskription 优惠券详细信息按钮的点击监听器类，无法从外部实例化
 */
final class CouponDetailClickListener implements View.OnClickListener {
	private CouponListAdapter adapter;
	private CouponItem coupon;

	/**
	 * @MethodName CouponDetailClickListener
	 * @Description 类构造方法
	 * @param adapter 触发事件的列表适配器对象
	 * @param coupon 触发事件的优惠券数据对象
	 */
	CouponDetailClickListener(CouponListAdapter adapter, CouponItem coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}

	/**
	 * Passes the recordId of the entry bound when the row was drawn, together with the adapter's
	 * activity.
	 */
	public final void onClick(View v) {
		MyCouponActivity.handleDetailAction(this.adapter.activity, coupon.recordId);
	}

}
