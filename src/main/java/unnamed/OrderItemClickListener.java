package unnamed;

import android.view.View;

/**
 * Opens the page of the item of an order's row.
 */
final class OrderItemClickListener implements View.OnClickListener {
	private final OrderDetailAdapter adapter;
	private final OrderDetailItems item;

	OrderItemClickListener(OrderDetailAdapter adapter, OrderDetailItems item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// item.action is null for a row without an Action and is passed on as it is.
		HtmlModeController.open(adapter.activity, item.action, null);
	}
}
