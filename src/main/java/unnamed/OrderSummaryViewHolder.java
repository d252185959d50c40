package unnamed;

import android.widget.TextView;

/**
 * The views of the summary row of an order's details: the receiver and the amounts.
 */
final class OrderSummaryViewHolder {
	TextView receiverName;
	TextView receiverPhone;
	TextView receiverAddress;
	TextView freight;
	TextView totalPrice;

	/**
	 * The adapter is not kept; the fields are set after construction.
	 */
	OrderSummaryViewHolder(OrderDetailAdapter adapter) {
	}
}
