package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.MyCouponActivity;

/**
 * @class CouponDetailViewHolder
 * @deskription 详细列表数据信息容器类
 */
public final class CouponDetailViewHolder {
    /**
     * Filled from mycoupon_listitem_detail and shared by the detail rows of every coupon type. The
     * activity argument is not kept.
     */
    TextView title; //优惠券种类标题
    ImageView icon; //优惠券种类图标
    TextView detail;    //优惠券详细描述
    TextView info;  //优惠券数量和日期信息
    TextView remark;    //优惠券备注
    TextView orderButton;   //主要按钮
    TextView detailButton;  //详细信息按钮
    TextView statusView;//状态显示区域

    /**
     * @MethodName CouponDetailViewHolder
     * @Description 构造方法
     * @param activity 所属的Activity引用
     */
    CouponDetailViewHolder(
        final MyCouponActivity activity
    ) {
    }
}
