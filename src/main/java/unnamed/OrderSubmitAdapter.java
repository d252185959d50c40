/*
 * Lists the coupon entries shown on the order submit view, turning each CouponInfo into one label
 * by its type. Rows are recycled through the OrderSubmitItemHolder in each view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3063901.view.WeShopOrderSubmitView;

import java.util.ArrayList;

public final class OrderSubmitAdapter extends BaseAdapter {

    private WeShopOrderSubmitView view;

    private ArrayList items;
    private Context context;
    private LayoutInflater inflater;

    public OrderSubmitAdapter(WeShopOrderSubmitView view, Context context, ArrayList itemList) {
        this.view = view;
        this.items = itemList;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        CouponInfo entry = (CouponInfo) this.items.get(position);
        View view;
        OrderSubmitItemHolder holder;
        // Only a new row inflates cart_entry_interface and sets its holder; a recycled row brings
        // its holder back from the tag.
        if (convertView == null) {
            holder = new OrderSubmitItemHolder(this.view);
            view = this.inflater.inflate(R.layout.cart_entry_interface, null);
            holder.label = ((TextView) view.findViewById(R.id.entry_name));
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (OrderSubmitItemHolder) view.getTag();
        }
        // Looked up again on each call, so the label always belongs to the row being returned.
        holder.label = ((TextView) view.findViewById(R.id.entry_name));
        // Type 1 fills the transfer format with the threshold value, then the amount value, and
        // type 3 fills the dropoff format with the amount value. Type 0 uses the fixed curbside
        // string, and other types set no text.
        if (entry.type == 1)
            holder.label.setText(String.format(this.view.getResources().getString(R.string.order_entry_transfer),
                    new Object[]{entry.threshold.value, entry.amount.value}));
        else if (entry.type == 3)
            holder.label.setText(String.format(this.view.getResources().getString(R.string.order_entry_dropoff),
                    new Object[]{entry.amount.value}));
        else if (entry.type == 0) {
            holder.label.setText(this.context.getResources().getString(R.string.order_entry_curbside));
        }
        return view;
    }
}
