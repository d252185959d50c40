/*
 * Binds the bottom bar's action entries to recycled bottom_item views. Each position shows an
 * icon, the title and a count badge. The icon is the bundled default when the item has no icon
 * url; otherwise it is loaded through one ImageLoader that all rows share. The badge reads
 * MyApplication.cartCount when the row is bound, so it only changes when the list is redrawn.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3063901.MyApplication;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.main;

/**
 * The bottom bar's entries: icon and title, and the cart's item count on the cart entry.
 */
public final class GridAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Raw list: getView casts each element to ActionItem.
	 */
	private final ArrayList items;
	private final ImageLoader imageLoader;

	public GridAdapter(main activity, Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		this.imageLoader = new ImageLoader(context);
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
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.bottom_item, null);
		}
		ActionItem item = (ActionItem) items.get(position);
		ImageView icon = (ImageView) view.findViewById(R.id.bottomItemIcon);
		if (item.iconUrl.equals("")) {
			icon.setImageResource(R.drawable.icon);
		} else {
			imageLoader.loadImage(context, item.iconUrl, icon, null, 0, 0, null, 0);
		}
		((TextView) view.findViewById(R.id.bottomItemTitle)).setText(item.title);
		TextView count = (TextView) view.findViewById(R.id.bottomItemCount);
		// The badge shows only on the cart entry and only with a positive count: cartCount 0 hides
		// it, and 3 shows "3".
		boolean showCount = item.actionType == main.CART_ACTION_TYPE && MyApplication.cartCount > 0;
		count.setVisibility(showCount ? View.VISIBLE : View.GONE);
		count.setText("" + MyApplication.cartCount);
		return view;
	}
}
