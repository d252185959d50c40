package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.MyCouponActivity;

/**
 * @class CouponOrderClickListener
 * @deskription 点击订单主要按钮后的响应类
 */
final class CouponOrderClickListener implements View.OnClickListener {
	  private CouponListAdapter adapter;//触发事件的适配器引用
	  private CouponItem coupon;//触发事件的列表对象引用
	  /**
	   * @MethodName CouponOrderClickListener
	   * @Description 构造方法
	   * @param adapter 触发事件的适配器引用
	   * @param coupon 主要按钮绑定的优惠券列表对象
	   */
	  CouponOrderClickListener(CouponListAdapter adapter, CouponItem coupon) {
			this.adapter = adapter;
			this.coupon = coupon;
	  }
	  /**
	   * Same call as CouponPrimaryClickListener. It is bound on type 2 detail rows, which reach
	   * handlePrimaryAction with the entry's recordId.
	   */
	  public final void onClick(View v) {
		  MyCouponActivity.handlePrimaryAction(this.adapter.activity, coupon.recordId);
	  }
}
