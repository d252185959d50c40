/*
 * Renders the nearby-shop list rows on top of BaseListAdapter, which gets the same activity, list
 * config and items. Each row shows a round avatar loaded through the activity's image loader, plus
 * the shop name, business hours, distance and a discount badge. The items list is held by
 * reference, so its owner appends to it or clears it and then calls notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.RoundImageView;
import cn.ralrotra.client3063901.view.WeShopAroundView;

import java.util.ArrayList;

public final class AroundShopAdapter extends BaseListAdapter {

    private WeShopAroundView view;

    private BaseActivity activity;

    private LayoutInflater inflater;

    private ArrayList items = new ArrayList();

    /**
     * AroundLoadResultTask passes the view's shops list here, so adding to or clearing that list
     * changes what this adapter shows.
     */
    AroundShopAdapter(WeShopAroundView view, BaseActivity activity, ListConfig config,
                      ArrayList items, ListView listView) {

        super(activity, config, items);
        this.view = view;
        this.activity = activity;
        this.items = items;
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
        // Ids are just positions, so they shift when rows are inserted or removed.
        return position;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        // 获取当前要显示的viewHolder
        AroundShopViewHolder viewHolder = null;
        // A convertView without an AroundShopViewHolder tag is ignored and a fresh row inflated,
        // so views recycled from another layout aren't bound as shop rows.
        if ((convertView != null) && (convertView.getTag() != null)
                && (convertView.getTag() instanceof AroundShopViewHolder)) {
            viewHolder = (AroundShopViewHolder) convertView.getTag();
        } else {

            convertView = this.inflater.inflate(R.layout.weshop_around_shop_item, null);
            viewHolder = new AroundShopViewHolder(this.view);
            viewHolder.avatar = (RoundImageView) convertView.findViewById(R.id.aroundshopitemavatar);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.aroundshopitemtitle);
            viewHolder.subtitleText = (TextView) convertView.findViewById(R.id.aroundshopitemsubtitle);
            viewHolder.hoursText = (TextView) convertView.findViewById(R.id.aroundshopitemhours);
            viewHolder.distanceText = (TextView) convertView.findViewById(R.id.aroundshopitemdistance);

            convertView.setTag(viewHolder);
        }

        // 获取当前要显示的数据
        ShopInfo item = (ShopInfo) this.items.get(position);

        // 为view填充数据
        if (item != null) {
            // Each empty string skips its field. A null field would throw at equals, so missing
            // values must arrive as "" rather than null.
            if (!item.imageUrl.equals("")) { // avatar

                this.activity.imageLoader.loadImage(this.activity, item.imageUrl, viewHolder.avatar, 70, 70, "", 0);
            }
            // The name goes into the subtitle TextView; titleText holds the discount badge.
            if (!item.name.equals("")) { // subtitle
                viewHolder.subtitleText.setText(item.name);
            }
            if (!item.businessHours.equals("")) { // hours
                // Missing hours still show the label, followed by a placeholder meaning none.
                viewHolder.hoursText.setText("营业时间: " + item.businessHours);
            } else {
                viewHolder.hoursText.setText("营业时间: " + "暂无");
            }
            if (!item.distance.equals("")) { // distance
                viewHolder.distanceText.setText(item.distance);
            }
            // Only discount type 1 shows the badge, also on a recycled row that hid it. Other types
            // use INVISIBLE rather than GONE, so the row keeps its layout.
            switch (item.discountType) {
                case 1:
                    viewHolder.titleText.setVisibility(View.VISIBLE);
                    viewHolder.titleText.setText("折");
                    viewHolder.titleText.setBackgroundColor(this.view.getResources().getColor(R.color.lightorange));
                    break;
                default:
                    viewHolder.titleText.setVisibility(View.INVISIBLE);
                    break;
            }
        }
        return convertView;
    }
}
