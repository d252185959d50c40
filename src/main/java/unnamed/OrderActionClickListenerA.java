package unnamed;

import android.view.View;

/**
 * Runs the first action of an item row of an order's details.
 */
final class OrderActionClickListenerA implements View.OnClickListener {
	private final OrderDetailAdapter adapter;
	private final OrderDetailItems item;

	OrderActionClickListenerA(OrderDetailAdapter adapter, OrderDetailItems item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// Attach this only to rows whose actions has an entry; otherwise get(0) throws
		// IndexOutOfBoundsException.
		HtmlModeController.open(adapter.activity, (ActionItem) item.actions.get(0), null);
	}
}
