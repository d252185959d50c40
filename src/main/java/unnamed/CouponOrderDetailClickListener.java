package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.MyCouponActivity;

/**
 * @class CouponOrderDetailClickListener
 * @deskription 优惠券订单的详细按钮被点击时的处理类
 */
final class CouponOrderDetailClickListener implements View.OnClickListener {
	private CouponListAdapter adapter;//消息和列表数据处理的适配器
	private CouponItem coupon;//订单相关Entry对象
	/**
	 * @MethodName CouponOrderDetailClickListener
	 * @Description 构造方法
	 * @param adapter 消息和列表数据处理的适配器
	 * @param coupon 订单相关的Entry对象
	 */
	CouponOrderDetailClickListener(CouponListAdapter adapter, CouponItem coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}
	/**
	 * Same call as CouponDetailClickListener. It is bound to the detail button of type 2 rows and
	 * passes the entry's recordId.
	 */
	public final void onClick(View v) {
		MyCouponActivity.handleDetailAction(this.adapter.activity, coupon.recordId);
	}

}
