/*
 * Builds the rows of the grid's top choice menu from a list of ActionItem. Each row is inflated
 * once from the gird_choice layout, and its views are cached in a GridViewHolder kept as the row's
 * tag. On every bind the title is set, the row at the grid's selected index turns green and the
 * others gray, and the arrow image follows the item's arrowType. Clicking a title hands the item
 * to GridChoiceClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.CListGridView;

import java.util.ArrayList;

/**
 * 瀑布流顶部菜单点击适配
 */
public final class GridChoiceAdapter extends BaseAdapter {
    private ArrayList items;
    private LayoutInflater inflater;
    final CListGridView grid;

    public GridChoiceAdapter(CListGridView grid, ArrayList items) {
        this.grid = grid;
        this.items = items;
        // The inflater comes from the grid's activity, so the grid must already have its activity
        // when this adapter is built.
        inflater = (LayoutInflater) CListGridView.getActivity(grid).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        GridViewHolder viewHolder = null;
        ActionItem actionItem = (ActionItem) items.get(position);
        if (actionItem != null) {
            // A view without a tag is inflated anew instead of reused, since only tagged views
            // hold a GridViewHolder.
            if (view == null || view.getTag() == null) {
                viewHolder = new GridViewHolder(null, (byte) 0);
                view = inflater.inflate(R.layout.gird_choice, null);
                viewHolder.textView = ((TextView) view.findViewById(R.id.girdchoice_t));
                viewHolder.imageView = ((ImageView) view.findViewById(R.id.girdchoice_img));
                view.setTag(viewHolder);
            } else
                viewHolder = (GridViewHolder) view.getTag();
            // The color is set on every bind because recycled rows keep the color of their
            // previous position.
            if (CListGridView.getSelectedIndex(grid) == position)
                viewHolder.textView.setTextColor(grid.getResources().getColor(R.color.green));
            else
                viewHolder.textView.setTextColor(grid.getResources().getColor(R.color.gray));

            // Any value other than 10 or 11 leaves whatever image the view already has.
            if (actionItem.arrowType == 10)
                viewHolder.imageView.setImageResource(R.drawable.down);
            else if (actionItem.arrowType == 11)
                viewHolder.imageView.setImageResource(R.drawable.arrow111);
            viewHolder.textView.setText(actionItem.title);
            viewHolder.textView.setOnClickListener(new GridChoiceClickListener(this, actionItem));

        }
        // A null item returns the passed-in view untouched, which may be null.
        return view;
    }
}
