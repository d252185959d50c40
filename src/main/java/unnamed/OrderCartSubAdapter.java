/*
 * Lists the coupon entries of a cart option group, one row per CouponInfo in the given list, each
 * showing a single label built from the entry's type. Rows are recycled through the
 * CartSubItemHolder kept in each view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3063901.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class OrderCartSubAdapter extends BaseAdapter {

    private WeShopOrderCartView view;

    private ArrayList items;
    private Context context;
    private LayoutInflater inflater;

    public OrderCartSubAdapter(WeShopOrderCartView view, Context context, ArrayList itemList) {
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
        View rowView;
        CouponInfo entry;
        CartSubItemHolder holder;
        // A new row inflates cart_entry_interface and stores its holder in the tag; a recycled row
        // takes the holder back from the tag.
        if (convertView == null) {
            entry = (CouponInfo) this.items.get(position);
            holder = new CartSubItemHolder(this.view);
            rowView = this.inflater.inflate(R.layout.cart_entry_interface, null);
            holder.title = ((TextView) rowView.findViewById(R.id.entry_name));
            rowView.setTag(holder);
        } else {
            entry = (CouponInfo) this.items.get(position);
            rowView = convertView;
            holder = (CartSubItemHolder) rowView.getTag();
        }
        // The label is looked up again on every call, reused row or not, so the holder always
        // points into the row being returned.
        holder.title = ((TextView) rowView.findViewById(R.id.entry_name));
        // Type 1 shows start and end names, type 3 only the end name, and type 0 a fixed curbside
        // string. Other types show no text.
        if (entry.type == 1)
            holder.title.setText(String.format(this.view.getResources().getString(R.string.order_entry_transfer),
                    new Object[]{entry.threshold.value, entry.amount.value}));
        else if (entry.type == 3)
            holder.title.setText(String.format(this.view.getResources().getString(R.string.order_entry_dropoff),
                    new Object[]{entry.amount.value}));
        else if (entry.type == 0) {
            // Unlike types 1 and 3, the curbside string is read through the context's resources
            // rather than the cart view's.
            holder.title.setText(this.context.getResources().getString(R.string.order_entry_curbside));
        } else {
            // Clearing the text keeps a recycled row from showing the previous entry's label.
            holder.title.setText("");
        }
        return rowView;
    }
}
