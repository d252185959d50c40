/*
 * List adapter that renders logistic entries as rows, each with an optional date label, a time and
 * content text. Rows are reused through a LogisticViewHolder stored as the view's tag. The first
 * row gets a red background with white text, every other row a white background with dark text.
 * setItems swaps the backing list, and callers then call notifyDataSetChanged.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeShopLogisticView;

import java.util.List;

public final class LogisticAdapter extends BaseAdapter {
    private BaseActivity activity;
    private LayoutInflater inflater;
    private List items;

    private WeShopLogisticView view;
    public LogisticAdapter(WeShopLogisticView view, BaseActivity activity, List items) {
        super();
        this.view = view;
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.items = items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogisticViewHolder holder = null;
        // A recycled view without a tag is inflated anew, so the cast below only ever meets views
        // this adapter tagged.
        if (convertView == null || convertView.getTag() == null) {
            
            holder = new LogisticViewHolder(view);
            convertView = inflater.inflate(R.layout.weshop_logistic_grid_item, null);
            holder.dateView = (TextView) convertView.findViewById(R.id.logistic_date);
            holder.timeView = (TextView) convertView.findViewById(R.id.logistic_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.logistic_content);
            holder.background = (RelativeLayout) convertView.findViewById(R.id.logistic_background);
            convertView.setTag(holder);
        } else {
            holder = (LogisticViewHolder) convertView.getTag();
        }
        // Both branches set the background and both text colours, so a recycled row last used at
        // position 0 loses its red styling.
        if (position == 0) {
            holder.background.setBackgroundResource(R.drawable.weshop_logistic_background_red);
            holder.timeView.setTextColor(this.view.getResources().getColor(android.R.color.white));
            holder.contentView.setTextColor(this.view.getResources().getColor(android.R.color.white));
        } else {
            holder.background.setBackgroundResource(R.drawable.weshop_logistic_background_white);
            holder.timeView.setTextColor(Color.parseColor("#444649"));
            holder.contentView.setTextColor(Color.parseColor("#444649"));
        }
        LogisticEntry entry = (LogisticEntry) items.get(position);
        // An empty dateLabel, given to an entry on the same day as the one before it, hides the
        // date so only one label heads each day.
        if (entry.dateLabel.equals("")) {
            holder.dateView.setVisibility(View.GONE);
        } else {
            holder.dateView.setVisibility(View.VISIBLE);
            holder.dateView.setText(entry.dateLabel);
        }
        // Shows the text between the first space and the last colon, e.g. "X 14:25:10" becomes
        // "14:25"; with no colon, lastIndexOf returns -1 and substring throws.
        holder.timeView.setText(entry.time.substring(entry.time.indexOf(" ") + 1, entry.time.lastIndexOf(":")));
        holder.contentView.setText(entry.content);
        return convertView;
    }

}
