package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of an item row of an order's details; OrderDetailAdapter fills them.
 */
final class OrderItemViewHolder2 {
	ImageView image;
	TextView tag;
	TextView name;
	TextView spec;
	TextView price;
	TextView quantity;
	TextView actionA;
	TextView actionB;

	/**
	 * The adapter is not kept; the fields are set after construction.
	 */
	OrderItemViewHolder2(OrderDetailAdapter adapter) {
	}
}
