/*
 * Opens an order's first action when its button is clicked.
 */
package unnamed;

import android.view.View;

/**
 * [我的订单]订单的第一个操作: runs it at once.
 */
final class FirstActionClickListener implements View.OnClickListener {
	private final OrderListAdapter adapter;
	private final OrderInfo order;

	FirstActionClickListener(OrderListAdapter adapter, OrderInfo order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public final void onClick(View v) {
		// The order needs at least one action, since get(0) on an empty list throws.
		HtmlModeController.open(adapter.activity, (ActionItem) order.actions.get(0), null);
	}
}
