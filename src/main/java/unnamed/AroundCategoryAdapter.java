/*
 * Adapts a list of CityItem entries for an AdapterView, one row per entry, inflated from
 * weshop_around_category_item and showing the entry's name. The list passed to the constructor is
 * kept by reference, so whoever owns it changes it and then calls notifyDataSetChanged. A holder
 * kept as the row's tag carries the name TextView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeShopAroundView;

import java.util.ArrayList;

public final class AroundCategoryAdapter extends BaseAdapter {
    private WeShopAroundView view;

    private LayoutInflater inflater;

    private ArrayList items = new ArrayList();

    public AroundCategoryAdapter(WeShopAroundView view, BaseActivity activity, ArrayList items) {
        super();
        this.view = view;
        this.items = items;
        // The inflater comes from the activity, so inflated rows pick up the activity's theme.
        this.inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The id is just the position, so ids shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 获取当前要显示的viewHolder
        AroundCategoryViewHolder viewHolder = null;
        if ((convertView != null) && (convertView.getTag() != null)
                && (convertView.getTag() instanceof AroundShopViewHolder)) {
            viewHolder = (AroundCategoryViewHolder) convertView.getTag();
        } else {

            // A null parent means the root's XML layout params are dropped and the list supplies
            // its own.
            convertView = this.inflater.inflate(R.layout.weshop_around_category_item, null);
            viewHolder = new AroundCategoryViewHolder(this.view);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.aroundcategoryitemname);

            convertView.setTag(viewHolder);
        }

        // 获取当前要显示的数据
        CityItem item = (CityItem) this.items.get(position);

        // 为view填充数据
        if (item != null) {
            // Skipped for a null entry, leaving the row's text as inflated.
            viewHolder.nameText.setText(item.name);
        }
        return convertView;
    }
}
