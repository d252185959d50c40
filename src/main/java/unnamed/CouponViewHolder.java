package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.MyCouponActivity;

/**
 * @class CouponViewHolder
 * @deskription 优惠券信息的显示容器类
 */
public final class CouponViewHolder {
	/**
	 * CouponListAdapter fills these fields after inflating mycoupon_listitem. The constructor
	 * ignores its activity argument.
	 */
	TextView title; //优惠券的标题
	ImageView icon; //优惠券的图标视图
	TextView detail;    //优惠券的详细描述
	TextView extra; //优惠券的附加描述，当附加信息存在时显示
	TextView date;  //优惠券的有效期限
    /**
     * @MethodName CouponViewHolder()
     * @Description 构造方法
     * @param activity 所属的Activity对象引用
     */
    CouponViewHolder(
        final MyCouponActivity activity
    ) {
    }
}
