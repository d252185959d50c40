/*
 * Feeds a list of CouponItem objects into a ListView and picks one of three row layouts for each
 * coupon. Coupon type (1 and 3 together, or 2) and whether recordId is zero decide the layout and
 * its holder class. Holders are cached in each row's tag and reused only when the tag holds the
 * matching holder class; otherwise a fresh row is inflated. Rows with a non-zero recordId get two
 * buttons. Their click listeners are rebuilt on every bind and pass that recordId to
 * MyCouponActivity through this adapter's activity field.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.MyCouponActivity;
import cn.ralrotra.client3063901.R;

import java.util.ArrayList;

/**
 * Every getView call rebinds all visible fields of the row. A recycled row may have been filled
 * for a different coupon, so each branch sets or clears text and visibility instead of relying on
 * what the view already shows.
 */
public final class CouponListAdapter extends BaseAdapter {
    /**
     * Raw list: getView casts every element to CouponItem, so only CouponItem objects may be stored
     * here.
     */
    private ArrayList coupons = null;  //优惠券列表
    /**
     * Used for the date strings and the icon drawables, and the inflater is built from it. The
     * status and number/date format strings come from the activity's resources instead.
     */
    private Context context;    //所使用的Context对象
    /**
     * Created once in the constructor and used for every row inflation in getView.
     */
    private LayoutInflater inflater;//构造填充器对象
    /**
     * Package-visible so the four click listeners can read it and call MyCouponActivity's static
     * handlers. It is also passed to every holder constructor.
     */
    final MyCouponActivity activity;    //所属的容器对象引用

    /**
     * 构造方法
     * @param activity 所属的容器对象
     * @param context 所使用的Context对象
     * @param coupons 优惠券的列表
     */
    public CouponListAdapter(
        final MyCouponActivity activity,
        Context context,
        ArrayList coupons
    ) {
        this.activity = activity;
        // The caller's list is kept by reference, not copied. getCount, getItem and getView
        // therefore read whatever it holds at the time of each call, and a null list makes
        // getCount throw.
        this.coupons = coupons;
        this.context = context;
        // Must come after the context assignment, because the inflater is taken from this.context.
        this.inflater = LayoutInflater.from(this.context);
    }
    /**
     * 返回总项目数
     */
    public final int getCount() {
        // The ListView asks for this many rows, so the position passed to getItem and getView runs
        // from 0 to this value minus one.
        return coupons.size();
    }
    /**
     * 返回列表项所对应的数据
     */
    public final Object getItem(int position) {
        return coupons.get(position);
    }
    /**
     * 返回列表项的ID
     */
    public final long getItemId(int position) {
        // The row position doubles as the id, so an id names a slot in the list rather than a
        // particular coupon.
        return position;
    }
    /**
     * 列表项视图加载方法
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Every element must be a CouponItem; anything else throws ClassCastException here.
        CouponItem coupon = (CouponItem) coupons.get(position);//为填充数据准备的CouponItem对象
        // Types 1 and 3 share the first case and type 2 has its own. A coupon of any other type
        // matches no case, and convertView is returned exactly as it was passed in.
        switch (coupon.type) {//类型分流，针对不同类型填充对应不同的Holder数据
            case 1:
            case 3:
                // A zero recordId selects the plain mycoupon_listitem layout, which has no
                // buttons. Any other value selects the detail layout, whose buttons carry this
                // recordId.
                if (coupon.recordId == 0) {
                    CouponViewHolder holder = null;

                    // A recycled row is reused only if its tag is a CouponViewHolder. A row built
                    // for a different layout carries a different holder class, so a new
                    // mycoupon_listitem row is inflated rather than writing into views that row
                    // does not contain. An untagged or null convertView takes the outer else
                    // branch.
                    if (convertView != null && convertView.getTag() != null) {
                        if(convertView.getTag() instanceof CouponViewHolder) {
                            holder=(CouponViewHolder)convertView.getTag();//类型过滤
                        } else {
                            holder = new CouponViewHolder(this.activity);
                            convertView = inflater.inflate(
                                R.layout.mycoupon_listitem,
                                null
                            );
                            holder.icon = (ImageView) convertView.findViewById(
                                R.id.hot_iconpic
                            );
                            holder.title = (TextView) convertView.findViewById(
                                R.id.hot_hottitle
                            );
                            holder.detail = (TextView) (convertView
                                .findViewById(R.id.hot_detail));
                            holder.extra = (TextView) convertView
                                .findViewById(R.id.hot_extra);
                            holder.date = (TextView) convertView
                                .findViewById(R.id.hot_date);
                            // The tag links the row to its holder, so the next time this row is
                            // recycled the findViewById lookups can be skipped.
                            convertView.setTag(holder);
                        }
                    } else {
                        // Used when there is no recyclable row. It builds the same holder and
                        // lookups as the branch above.
                        holder=new CouponViewHolder(this.activity);
                        convertView = inflater.inflate(
                            R.layout.mycoupon_listitem,
                            null
                        );
                        holder.title=(TextView)convertView.
                                        findViewById(R.id.hot_hottitle);
                        holder.icon=(ImageView)convertView.
                                        findViewById(R.id.hot_iconpic);
                        holder.detail=(TextView)convertView.
                                        findViewById(R.id.hot_detail);
                        holder.extra=(TextView)convertView.
                                        findViewById(R.id.hot_extra);
                        holder.date=(TextView)
                                        convertView.findViewById(R.id.hot_date);
                        convertView.setTag(holder);
                    }

                    holder.title.setText(coupon.title);
                    // A null detail clears the text, so a recycled row never keeps the previous
                    // coupon's description.
                    if (coupon.detail != null) {
                        holder.detail.setText(coupon.detail.getText());
                    } else {
                        holder.detail.setText("");
                    }
                    // When a status exists, its name is put into the status_desc_mod format string
                    // and the line is shown. Without a status the line is set to GONE, so it takes
                    // no space in the row.
                    if (coupon.status != null) {
                        holder.extra.setVisibility(View.VISIBLE);
                        holder.extra.setText(
                            String.format(
                                activity.getResources().getString(R.string.status_desc_mod),
                                coupon.status.name
                            )
                        );
                    } else {
                        holder.extra.setVisibility(View.GONE);
                    }

                    // Every '-' in both dates becomes '.', and the two dates are joined with '-'.
                    // For example, a start of 'yyyy-mm-dd' and an end of 'yyyy-mm-dd' render as
                    // the prefix followed by 'yyyy.mm.dd-yyyy.mm.dd'. startDate and endDate are
                    // only read when hasDateRange is true.
                    if (coupon.hasDateRange == true) {
                        holder.date.setText(
                            this.context.getResources().getString(R.string.cart_date_prefix)
                            + coupon.startDate.replace("-", ".")
                            + "-"
                            + coupon.endDate.replace("-", ".")
                        );
                    } else {
                        // Without a date range, the cart_date_prefix string is followed by the
                        // cart_date_suffix string instead of dates.
                        holder.date.setText(
                            this.context.getResources().getString(R.string.cart_date_prefix)
                            + this.context.getResources().getString(R.string.cart_date_suffix)
                        );
                    }
                    // Only types 1 and 3 reach this point. Type 1 gets ic_coupon_counter and type
                    // 3 gets cart9.
                    if (coupon.type == 1) {
                        holder.icon.setImageDrawable(
                            this.context.getResources().getDrawable(R.drawable.ic_coupon_counter)
                        );
                    } else if(coupon.type == 3) {
                        holder.icon.setImageDrawable(
                            this.context.getResources().getDrawable(R.drawable.cart9)
                        );
                    }
                } else {
                    CouponDetailViewHolder holder = null;

                    // Same reuse rule for the detail layout: only a CouponDetailViewHolder tag is
                    // reused. Type 2 coupons with a recordId use this holder class too, so a row
                    // last filled for one of them can arrive here.
                    if (convertView != null && convertView.getTag() !=null) {
                        if(convertView.getTag() instanceof CouponDetailViewHolder) {
                            holder = (CouponDetailViewHolder) convertView.getTag();
                        } else {
                            holder = new CouponDetailViewHolder(this.activity);
                            convertView = inflater.inflate(
                                R.layout.mycoupon_listitem_detail,
                                null
                            );
                            holder.icon = (ImageView) convertView.findViewById(
                                R.id.hot_iconpic
                            );
                            holder.title = (TextView) convertView.findViewById(
                                R.id.hot_hottitle
                            );
                            holder.detail = (TextView) convertView.findViewById(
                                R.id.hot_detail
                            );
                            // In the detail layout, the hot_extra view is stored as info rather
                            // than extra. It shows the coupon number and date instead of the
                            // status.
                            holder.info = (TextView) convertView.findViewById(
                                R.id.hot_extra
                            );
                            holder.remark = (TextView) convertView.findViewById(
                                R.id.hot_remark
                            );
                            holder.orderButton = (TextView) convertView.findViewById(
                                R.id.hot_button_primary
                            );
                            holder.detailButton = (TextView) convertView.findViewById(
                                R.id.hot_button_detail
                            );
                            holder.statusView = (TextView) convertView.findViewById(
                                R.id.hot_status
                            );
                            convertView.setTag(holder);
                        }
                    } else {
                        holder = new CouponDetailViewHolder(this.activity);
                        convertView = inflater.inflate(
                            R.layout.mycoupon_listitem_detail,
                            null
                        );
                        holder.title = (TextView) convertView.findViewById(
                            R.id.hot_hottitle
                        );
                        holder.icon = (ImageView) convertView.findViewById(
                            R.id.hot_iconpic
                        );
                        holder.detail = (TextView) convertView.findViewById(
                            R.id.hot_detail
                        );
                        holder.info = (TextView) convertView.findViewById(
                            R.id.hot_extra
                        );
                        holder.remark = (TextView) convertView.findViewById(
                            R.id.hot_remark
                        );
                        holder.orderButton = (TextView) convertView.findViewById(
                            R.id.hot_button_primary
                        );
                        holder.detailButton = (TextView) convertView.findViewById(
                            R.id.hot_button_detail
                        );
                        holder.statusView = (TextView) convertView.findViewById(
                            R.id.hot_status
                        );
                        convertView.setTag(holder);
                    }

                    holder.title.setText(coupon.title);
                    if (coupon.type == 1) {
                        holder.icon.setImageDrawable(
                            this.context.getResources().getDrawable(R.drawable.ic_coupon_counter)
                        );
                    } else if(coupon.type == 3) {
                        holder.icon.setImageDrawable(
                            this.context.getResources().getDrawable(R.drawable.cart9)
                        );
                    }
                    // A reused type 2 row has the description hidden, so it is shown again.
                    holder.detail.setVisibility(View.VISIBLE);
                    if (coupon.detail != null) {
                        holder.detail.setText(coupon.detail.getText());
                    } else {
                        holder.detail.setText("");
                    }
                    // info is built from couponNo and couponDate, in that argument order, through
                    // the coupon_date_no_desc format string.
                    holder.info.setText(
                        String.format(
                            activity.getResources().getString(R.string.coupon_date_no_desc),
                            coupon.couponNo,
                            coupon.couponDate
                        )
                    );
                    // Empty remarks clear the line as well as null ones.
                    if (coupon.remark != null && coupon.remark.equals("") == false) {
                        holder.remark.setText(coupon.remark);
                    } else {
                        holder.remark.setText("");
                    }
                    // statusView visibility is set on every bind because type 2 detail rows hide
                    // it, and their holders may be reused by this branch.
                    if(coupon.status != null) {
                        holder.statusView.setVisibility(View.VISIBLE);
                        holder.statusView.setText(
                            String.format(
                                activity.getResources().getString(R.string.status_desc_mod),
                                coupon.status.name
                            )
                        );
                    } else {
                        holder.statusView.setVisibility(View.GONE);
                    }
                    // New listeners are attached on every bind. A recycled row's buttons therefore
                    // act on the current coupon's recordId and not on the coupon the row was first
                    // built for.
                    holder.orderButton.setOnClickListener(
                        new CouponPrimaryClickListener(this, coupon)
                    );
                    holder.detailButton.setOnClickListener(
                        new CouponDetailClickListener(this, coupon)
                    );
                }

                break;
            // Type 2 uses the same split by recordId. Zero gives the mycoupon_listitem_order row,
            // which shows only title, icon and date.
            case 2:
                if (coupon.recordId == 0) {
                    CouponSimpleViewHolder holder = null;
                    // Only a CouponSimpleViewHolder tag is reused. Rows from the other two layouts
                    // are replaced with a newly inflated order row.
                    if (convertView != null && convertView.getTag() != null) {
                        if(convertView.getTag() instanceof CouponSimpleViewHolder) {
                            holder = (CouponSimpleViewHolder) convertView.getTag();
                        } else {
                            holder = new CouponSimpleViewHolder(this.activity);
                            convertView = inflater.inflate(
                                R.layout.mycoupon_listitem_order,
                                null
                            );
                            holder.icon = (ImageView) convertView.findViewById(
                                R.id.hot_iconpic
                            );
                            holder.title = (TextView) convertView.findViewById(
                                R.id.hot_hottitle
                            );
                            holder.date = (TextView) (convertView.findViewById(
                                R.id.hot_date
                            ));
                            convertView.setTag(holder);
                        }
                    } else {
                        holder = new CouponSimpleViewHolder(this.activity);
                        convertView = inflater.inflate(
                            R.layout.mycoupon_listitem_order,
                            null
                        );
                        holder.title = (TextView) convertView.findViewById(
                            R.id.hot_hottitle
                        );
                        holder.icon = (ImageView) convertView.findViewById(
                            R.id.hot_iconpic
                        );
                        holder.date = (TextView) convertView.findViewById(
                            R.id.hot_date
                        );
                        convertView.setTag(holder);
                    }

                    holder.title.setText(coupon.title);
                    // Every type 2 row uses ic_coupon_net, whether or not it has a recordId.
                    holder.icon.setImageDrawable(
                        this.context.getResources().getDrawable(R.drawable.ic_coupon_net)
                    );
                    if(coupon.hasDateRange == true) {
                        holder.date.setText(
                            this.context.getResources().getString(R.string.cart_date_prefix)
                                + coupon.startDate.replace("-", ".")
                                + "-"
                                + coupon.endDate.replace("-", ".")
                        );
                    } else {
                        holder.date.setText(
                            this.context.getResources().getString(R.string.cart_date_prefix)
                                + this.context.getResources().getString(R.string.cart_date_suffix)
                        );
                    }
                } else {
                    CouponDetailViewHolder holder = null;
                    if (convertView != null && convertView.getTag() != null) {
                        if(convertView.getTag() instanceof CouponDetailViewHolder) {
                            holder = (CouponDetailViewHolder) convertView.getTag();
                        } else {
                            holder = new CouponDetailViewHolder(this.activity);
                            convertView = inflater.inflate(R.layout.mycoupon_listitem_detail, null);
                            holder.icon = (ImageView)convertView.findViewById(R.id.hot_iconpic);
                            holder.title = (TextView)convertView.findViewById(R.id.hot_hottitle);
                            holder.detail = (TextView)convertView.findViewById(R.id.hot_detail);
                            holder.info = (TextView)convertView.findViewById(R.id.hot_extra);
                            holder.remark = (TextView)convertView.findViewById(R.id.hot_remark);
                            holder.orderButton = (TextView)convertView.findViewById(R.id.hot_button_primary);
                            holder.detailButton = (TextView)convertView.findViewById(R.id.hot_button_detail);
                            holder.statusView = (TextView)convertView.findViewById(R.id.hot_status);
                            convertView.setTag(holder);
                        }
                    } else {
                        holder = new CouponDetailViewHolder(this.activity);
                        convertView = inflater.inflate(R.layout.mycoupon_listitem_detail, null);
                        holder.title = (TextView)convertView.findViewById(R.id.hot_hottitle);
                        holder.icon = (ImageView)convertView.findViewById(R.id.hot_iconpic);
                        holder.detail = (TextView)convertView.findViewById(R.id.hot_detail);
                        holder.info = (TextView)convertView.findViewById(R.id.hot_extra);
                        holder.remark = (TextView)convertView.findViewById(R.id.hot_remark);
                        holder.orderButton = (TextView)convertView.findViewById(R.id.hot_button_primary);
                        holder.detailButton = (TextView)convertView.findViewById(R.id.hot_button_detail);
                        holder.statusView = (TextView)convertView.findViewById(R.id.hot_status);
                        convertView.setTag(holder);
                    }

                    // Type 2 detail rows show neither the description nor the status. Both views
                    // are hidden on each bind, because the holder may come from a type 1 or 3 row
                    // that showed them.
                    holder.statusView.setVisibility(View.GONE);
                    holder.detail.setVisibility(View.GONE);
                    holder.title.setText(coupon.title);
                    holder.icon.setImageDrawable(
                        this.context.getResources().getDrawable(R.drawable.ic_coupon_net)
                    );
                    if (coupon.detail != null) {
                        holder.detail.setText(coupon.detail.getText());
                    }
                    holder.info.setText(
                        String.format(
                            this.activity.getResources().getString(R.string.coupon_date_no_desc),
                            coupon.couponNo,
                            coupon.couponDate
                        )
                    );
                    if (
                        coupon.remark != null
                        && coupon.remark.equals("") == false
                    ) {
                        holder.remark.setText(coupon.remark);
                    } else {
                        holder.remark.setText("");
                    }
                    // Type 2 rows get the order listeners. Like the type 1 and 3 pair, they call
                    // handlePrimaryAction and handleDetailAction with this coupon's recordId.
                    holder.orderButton.setOnClickListener(
                        new CouponOrderClickListener(this, coupon)
                    );
                    holder.detailButton.setOnClickListener(
                        new CouponOrderDetailClickListener(this, coupon)
                    );
                }
                break;
        }
        // For types 1 to 3, the returned row always carries a tag whose holder class matches its
        // layout, which is what the reuse checks above depend on.
        return convertView;
    }
}
