/*
 * When an order's second action is touched, asks for confirmation using that action's title plus a
 * question mark. Yes hands this listener to OrderConfirmListener; no hands the adapter's view to
 * OrderDismissListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3063901.R;

/**
 * [我的订单]订单的第二个操作: asks first ("Cancel order?"), OrderConfirmListener runs it.
 */
final class SecondActionClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final OrderInfo order;

	SecondActionClickListener(OrderListAdapter adapter, OrderInfo order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public final void onClick(View v) {
		// Reads index 1 of actions, so the order must have at least two actions or get throws.
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.dialog_title)
				.setMessage(((ActionItem) order.actions.get(1)).title + "?")
				.setPositiveButton(R.string.dialog_yes, new OrderConfirmListener(this))
				.setNegativeButton(R.string.dialog_no, new OrderDismissListener(adapter.view)).show();
	}
}
