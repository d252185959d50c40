/*
 * Supplies rows for the my-order list. getItemView binds an order's shop name and URL, first
 * item's image and price, status, item count and up to two action buttons onto a
 * weshop_my_order_item row, reusing recycled rows through their OrderItemViewHolder tag. Click
 * listeners are made on each bind with this adapter and the order, and OrderConfirmListener later
 * reads the activity field through its parent listener. OrderListUpdateTask may replace items and
 * then calls notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeShopMyOrderView;

import java.util.ArrayList;

/**
 * [我的订单]订单列表适配器
 */
public final class OrderListAdapter extends BaseListAdapter {
    /**
     * Passed to each new OrderItemViewHolder.
     */
    final WeShopMyOrderView view;

    /**
     * Count and positions come from this list, not the base class's; package-visible so
     * OrderListUpdateTask can swap it.
     */
    ArrayList items = new ArrayList();

    /**
     * Package-visible because action listeners open actions with this activity.
     */
    BaseActivity activity;

    private LayoutInflater mInflater;

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public OrderListAdapter(WeShopMyOrderView view, BaseActivity activity, ListConfig listConfig, ArrayList items) {
        super(activity, listConfig, items);
        this.view = view;
        this.activity = activity;
        this.mInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return this.items.size();
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // The position serves as id, so ids follow positions and change when the list changes.
        return position;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // Only orders with a positive id and at least one item are bound. Any other order gets an
        // empty row, never null nor a recycled row of another order.
        OrderInfo order = (OrderInfo) items.get(position);

        if (null != order && order.id > 0 && order.items != null && order.items.size() > 0) {
            OrderItemViewHolder holder;

            // A recycled row without a tag, such as the blank View made for a skipped order, can't
            // hold an order, so a new row is inflated.
            if (convertView == null || convertView.getTag() == null) {
                holder = new OrderItemViewHolder(this.view);

                convertView = mInflater.inflate(R.layout.weshop_my_order_item, null);
                holder.shopNameView = (TextView) convertView.findViewById(R.id.text_order_shop_name);

                holder.photoView = (ImageView) convertView.findViewById(R.id.imagePic);

                holder.shopUrlView = (TextView) convertView.findViewById(R.id.order_shop_url);

                holder.priceView = (TextView) convertView.findViewById(R.id.text_order_total_price);

                holder.statusView = (TextView) convertView.findViewById(R.id.text_order_status);

                holder.countView = (TextView) convertView.findViewById(R.id.textTip);

                holder.actionView1 = (TextView) convertView.findViewById(R.id.btn_order_action1);

                holder.actionView2 = (TextView) convertView.findViewById(R.id.btn_order_action2);

                convertView.setTag(holder);
            } else {
                holder = (OrderItemViewHolder) convertView.getTag();
            }

            holder.shopNameView.setText(order.shopName);

            // Only the first item's image is shown, loaded at its built URL with the activity's
            // default image as placeholder.
            activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, ((OrderItem) order.items.get(0)).imageUrl, 0, 0), holder.photoView, activity.defaultImage, 0, 0, null, 0);

            holder.shopUrlView.setText(order.shopUrl);

            // The price shown is the first item's price text.
            holder.priceView.setText(((OrderItem) order.items.get(0)).price);

            holder.statusView.setText(order.state.getText());

            // The '#' in the count string becomes the number of items; three items turn "#" into
            // "3".
            holder.countView.setText(activity.getString(R.string.WeShopOrderCartView_stCount).replace("#", String.valueOf(order.items.size())));

            // The button is hidden explicitly because rows are recycled; a row from an order with
            // actions would otherwise keep its old button.
            if (order.actions != null && order.actions.size() > 0) {
                holder.actionView1.setVisibility(View.VISIBLE);
                holder.actionView1.setText(((ActionItem) order.actions.get(0)).title);
                holder.actionView1.setOnClickListener(new FirstActionClickListener(this, order));
            } else {
                holder.actionView1.setVisibility(View.GONE);
            }

            if (order.actions != null && order.actions.size() >= 2) {
                holder.actionView2.setVisibility(View.VISIBLE);
                holder.actionView2.setText(((ActionItem) order.actions.get(1)).title);
                holder.actionView2.setOnClickListener(new SecondActionClickListener(this, order));
            } else {
                holder.actionView2.setVisibility(View.GONE);
            }

            // Listeners are made anew on each bind so a reused row always acts on the order it now
            // shows.
            convertView.setOnClickListener(new OrderClickListener(this, order));
        } else {
            convertView = new View(activity);
        }
        return convertView;
    }

}
