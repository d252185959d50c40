package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeShopOrderDetailPage;

/**
 * Adapter for an order detail list. Each entry of model.e becomes an item row when its d field is
 * set, and a summary row otherwise.
 */
public final class OrderDetailAdapter extends BaseAdapter {
    BaseActivity activity;
    private OrderDetailInfo model;
    private LayoutInflater inflater;

    @Override
    public int getCount() {
        // The row count is the size of model.e, so the model and that list must both be non-null
        // before the list asks for a count.
        return this.model.e.size();
    }

    @Override
    public Object getItem(int position) {
        return this.model.e.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids are not stable when the list contents change.
        return (long) position;
    }

    /**
     * The page argument is not kept. Only the activity, its inflater and the order model are
     * stored.
     */
    public OrderDetailAdapter(WeShopOrderDetailPage page, BaseActivity ctx, OrderDetailInfo orderDetail) {
        this.activity = ctx;
        this.inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.model = orderDetail;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // If an entry is null, all binding is skipped and the incoming convertView is returned
        // unchanged.
        OrderDetailItems item2 = (OrderDetailItems) this.model.e.get(position);
        if (item2 != null) {
            OrderItemViewHolder2 itemHolder;
            OrderSummaryViewHolder summaryHolder;
            if (item2.d != null) {
                // A holder is reused only when the recycled view carries a tag. Otherwise a fresh
                // row is inflated.
                if (view == null || view.getTag() == null) {
                    itemHolder = new OrderItemViewHolder2(this);
                    view = this.inflater.inflate(R.layout.we_shop_order_item, null);
                    itemHolder.a = (ImageView) view.findViewById(R.id.WeShopOrderItemImg);
                    itemHolder.b = (TextView) view.findViewById(R.id.WeShopOrderItemTag);
                    itemHolder.c = (TextView) view.findViewById(R.id.WeShopOrderItemName);
                    itemHolder.d = (TextView) view.findViewById(R.id.WeShopOrderItemSpec);
                    itemHolder.e = (TextView) view.findViewById(R.id.WeShopOrderItemPrice);
                    itemHolder.f = (TextView) view.findViewById(R.id.WeShopOrderItemQuantity);
                    itemHolder.g = (TextView) view.findViewById(R.id.WeShopOrderItemActionA);
                    itemHolder.h = (TextView) view.findViewById(R.id.WeShopOrderItemActionB);
                } else {
                    itemHolder = (OrderItemViewHolder2) view.getTag();
                }
                this.activity.h.a(this.activity, ApiClient.a(this.activity, item2.g, 0), itemHolder.a, 0, 0, null, 0);
                // Null and empty tag text both hide the label, so a recycled row never shows the
                // previous item's tag.
                if (item2.i == null || item2.i.equals("")) {
                    itemHolder.b.setVisibility(View.GONE);
                } else {
                    itemHolder.b.setVisibility(View.VISIBLE);
                    itemHolder.b.setText(item2.i);
                }
                itemHolder.c.setText(item2.c);
                itemHolder.d.setText(item2.h);
                itemHolder.e.setText(item2.f.a());
                // The quantity is appended to the localized label, e.g. the label followed by 3.
                itemHolder.f.setText(this.activity.getString(R.string.weshop_order_item_quantity) + item2.e);
                // At most two buttons come from the first two entries of j, and any further
                // entries are ignored. A null list, a short list or a null entry hides the
                // matching button.
                if (item2.j != null) {
                    if (item2.j.size() <= 0 || item2.j.get(0) == null) {
                        itemHolder.g.setVisibility(View.GONE);
                    } else {
                        itemHolder.g.setVisibility(View.VISIBLE);
                        itemHolder.g.setText(((ActionItem) item2.j.get(0)).d);
                        // Codes 244 and 245 get the b-style background and the default text color.
                        // Every other code gets the a-style background and color -1.
                        if (((ActionItem) item2.j.get(0)).c == 244 || ((ActionItem) item2.j.get(0)).c == 245) {
                            itemHolder.g.setBackgroundResource(R.drawable.we_shop_order_controllor_button_selector_b);
                            itemHolder.g.setTextColor(this.activity.getResources().getColor(R.color.we_shop_default_text_color));
                        } else {
                            itemHolder.g.setBackgroundResource(R.drawable.we_shop_order_controllor_button_selector_a);
                            itemHolder.g.setTextColor(-1);
                        }
                        // The listener captures this row's item, so a recycled view is rebound to
                        // its current item on each call.
                        itemHolder.g.setOnClickListener(new OrderActionClickListenerA( this, item2));
                    }
                    // The second button needs at least two entries in j.
                    if (item2.j.size() <= 1 || item2.j.get(1) == null) {
                        itemHolder.h.setVisibility(View.GONE);
                    } else {
                        itemHolder.h.setVisibility(View.VISIBLE);
                        itemHolder.h.setText(((ActionItem) item2.j.get(1)).d);
                        if (((ActionItem) item2.j.get(1)).c == 244 || ((ActionItem) item2.j.get(1)).c == 245) {
                            itemHolder.h.setBackgroundResource(R.drawable.we_shop_order_controllor_button_selector_b);
                            itemHolder.h.setTextColor(this.activity.getResources().getColor(R.color.we_shop_default_text_color));
                        } else {
                            itemHolder.h.setBackgroundResource(R.drawable.we_shop_order_controllor_button_selector_a);
                            itemHolder.h.setTextColor(-1);
                        }
                        itemHolder.h.setOnClickListener(new OrderActionClickListenerB( this, item2));
                    }
                } else {
                    itemHolder.g.setVisibility(View.GONE);
                    itemHolder.h.setVisibility(View.GONE);
                }
                // The whole row gets its own click handler, separate from the two action buttons.
                view.setOnClickListener(new OrderItemClickListener(  this, item2));
            } else {
                if (view == null || view.getTag() == null) {
                    summaryHolder = new OrderSummaryViewHolder(this);
                    view = this.inflater.inflate(R.layout.we_shop_order_summary, null);
                    summaryHolder.a = (TextView) view.findViewById(R.id.WeShopOrderSummaryA);
                    summaryHolder.b = (TextView) view.findViewById(R.id.WeShopOrderSummaryB);
                    summaryHolder.c = (TextView) view.findViewById(R.id.WeShopOrderSummaryC);
                    summaryHolder.d = (TextView) view.findViewById(R.id.WeShopOrderSummaryD);
                    summaryHolder.e = (TextView) view.findViewById(R.id.WeShopOrderSummaryE);
                } else {
                    summaryHolder = (OrderSummaryViewHolder) view.getTag();
                }
                // Summary rows ignore the entry's own fields and show model.g and model.f, so
                // every summary row shows the same values.
                summaryHolder.a.setText(this.model.g.a);
                summaryHolder.b.setText(this.model.g.b);
                summaryHolder.c.setText(this.model.g.c);
                summaryHolder.d.setText(this.model.f.a);
                summaryHolder.e.setText(this.model.f.b);
            }
        }
        return view;
    }
}
