/*
 * Shows the cart as one shop per row. Rows reuse convertView, with a ShopCartItemHolder tag
 * holding the looked-up views. Each bind refills the shop fields and rebuilds the shop's goods
 * lines from scratch. Each line gets one CartLineListener, tied to the cart view and its CartItem,
 * and shared by the line's check box, count range and remove button.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.component.MyRange;
import cn.ralrotra.client3063901.view.WeShopCartView;

import java.util.ArrayList;

/**
 * The cart's shops: each with its name, address, delivery time, freight rule and promotion, the
 * amount of its chosen goods, and a line per good to choose it, count it or remove it.
 */
public final class ShopCartAdapter extends BaseAdapter {
	private WeShopCartView view;
	private BaseActivity activity;
	/**
	 * Entries must be OrderShopInfo, since getView casts them. The list is kept as passed in, not
	 * copied.
	 */
	private ArrayList shops;
	private LayoutInflater inflater;

	public ShopCartAdapter(WeShopCartView view, BaseActivity activity, ArrayList shops) {
		this.view = view;
		this.activity = activity;
		this.shops = shops;
		this.inflater = LayoutInflater.from(activity);
	}

	public final int getCount() {
		return shops.size();
	}

	public final Object getItem(int position) {
		return shops.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ShopCartItemHolder holder;
		// Views are looked up only when a row is first inflated. A recycled row takes its holder
		// from the tag, so the binding below works on either kind of row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.weshop_cart_shop, null);
			holder = new ShopCartItemHolder(view);
			holder.topLayout = (LinearLayout) convertView.findViewById(R.id.cart_shop_top);
			holder.icon = (ImageView) convertView.findViewById(R.id.cart_shop_icon);
			holder.nameText = (TextView) convertView.findViewById(R.id.cart_shop_name);
			holder.arrowImage = (ImageView) convertView.findViewById(R.id.cart_shop_arrow);
			holder.addressText = (TextView) convertView.findViewById(R.id.cart_shop_address);
			holder.timeText = (TextView) convertView.findViewById(R.id.cart_shop_time);
			holder.distanceText = (TextView) convertView.findViewById(R.id.cart_shop_freight);
			holder.discountText = (TextView) convertView.findViewById(R.id.cart_shop_discount);
			holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.cart_shop_items);
			holder.countText = (TextView) convertView.findViewById(R.id.cart_shop_count);
			holder.priceText = (TextView) convertView.findViewById(R.id.cart_shop_price);
			convertView.setTag(holder);
		} else {
			holder = (ShopCartItemHolder) convertView.getTag();
		}
		OrderShopInfo shop = (OrderShopInfo) shops.get(position);
		// Loads the shop logo at 48 by 48 through the activity's image loader, passing the
		// activity's default image.
		activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, shop.logo, 48, 48), holder.icon,
				activity.defaultImage, 48, 48, null, 0);
		holder.nameText.setText(shop.name);
		holder.addressText.setText(shop.address);
		holder.timeText.setText(shop.shipTime);
		holder.distanceText.setText(shop.freightRule);
		holder.discountText.setText(shop.promotion);
		// The count is formatted into cart_shop_count. The price shows the subtotal less the cut
		// with two decimals: a subtotal of 58.5 with a cut of 10 gives the mark followed by 48.50.
		holder.countText.setText(String.format(activity.getString(R.string.cart_shop_count), shop.count));
		holder.priceText.setText(activity.getString(R.string.rmb_mark) + String.format("%.2f", shop.subtotal - shop.cut));
		// A recycled row still holds the lines of the shop it showed before, so they are cleared
		// before this shop's lines are added.
		holder.bottomLayout.removeAllViews();
		for (int i = 0; i < shop.items.size(); i++) {
			CartItem item = (CartItem) shop.items.get(i);
			// Passing the container with false gives the line the container's layout params
			// without attaching it; addView attaches it below.
			View line = inflater.inflate(R.layout.weshop_cart_line, holder.bottomLayout, false);
			CartLineListener listener = new CartLineListener(view, item);
			CheckBox check = (CheckBox) line.findViewById(R.id.cart_line_check);
			// The checked state is set before the listener is attached, so restoring it does not
			// fire the listener.
			check.setChecked(item.selected);
			check.setOnCheckedChangeListener(listener);
			((TextView) line.findViewById(R.id.cart_line_title)).setText(item.subtitle + "  " + item.note + "  " + item.tag);
			((TextView) line.findViewById(R.id.cart_line_price)).setText(item.detailText.getDisplayText());
			MyRange range = (MyRange) line.findViewById(R.id.cart_line_count);
			// The range gets the item's stock as its maximum and the item's count, and reports
			// changes to the same listener.
			range.setMax(item.stock);
			range.setCount(item.count);
			range.setOnChange(listener);
			line.findViewById(R.id.cart_line_remove).setOnClickListener(listener);
			holder.bottomLayout.addView(line);
		}
		return convertView;
	}
}
