package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a row of ItemListAdapter.
 */
final class ItemViewHolder {
	ImageView icon;
	TextView text;

	/**
	 * The adapter is not kept; the adapter fills both views.
	 */
	ItemViewHolder(ItemListAdapter adapter) {
	}
}
