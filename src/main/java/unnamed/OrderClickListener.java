/*
 * Builds a fresh action for the touched order each time, and opens it from the list adapter's
 * activity.
 */
package unnamed;

import android.view.View;

/**
 * [我的订单]打开订单详情 (action type 240, OID=the order's id).
 */
final class OrderClickListener implements View.OnClickListener {
	private final OrderListAdapter adapter;
	private final OrderInfo order;

	OrderClickListener(OrderListAdapter adapter, OrderInfo order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public final void onClick(View v) {
		ActionItem detail = new ActionItem();
		detail.actionType = 240;
		// The shop's name becomes the title of the opened details page.
		detail.title = order.shopName;
		detail.actionParam = "OID=" + order.id;
		HtmlModeController.open(adapter.activity, detail, null);
	}
}
