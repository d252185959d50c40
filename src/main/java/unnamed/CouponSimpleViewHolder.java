package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.MyCouponActivity;

/**
 * @class CouponSimpleViewHolder
 * @deskription 简单优惠券信息的显示容器类
 */
public final class CouponSimpleViewHolder {
	/**
	 * CouponListAdapter fills these from mycoupon_listitem_order. The activity argument is not
	 * stored.
	 */
	TextView title; //优惠券的标题信息
	ImageView icon; //优惠券的图标信息
	TextView date;  //优惠券的有效期信息
	/**
	 * @MethodName CouponSimpleViewHolder
	 * @Description 构造方法
	 * @param activity 所属的Activity的引用
	 */
	CouponSimpleViewHolder(
		final MyCouponActivity activity
	) {
	}
}
