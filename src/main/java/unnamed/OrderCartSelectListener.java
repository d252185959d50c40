/*
 * Handles a tap on one option in a cart option dialog. It records the choice in that group's
 * SelectionState and moves the group's selected mark to the tapped entry, passing the old and new
 * amounts to revertOptionAmount and applyOptionAmount. It then refreshes the cart list, closes the
 * dialog and rewrites the total.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3063901.view.WeShopOrderCartView;

/**
 * 选择购物车选项的处理事件
 * 
 * 
 */
public final class OrderCartSelectListener implements AdapterView.OnItemClickListener {

	/**
	 * Each instance is bound to one option group: groupIndex indexes both entryGroups and
	 * selectionStates.
	 */
	private WeShopOrderCartView cartView;
	private int groupIndex;
	private Dialog dialog;

	public OrderCartSelectListener(WeShopOrderCartView cartView, int groupIndex, Dialog dialog) {
		this.cartView = cartView;
		this.groupIndex = groupIndex;
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// An entry of type 0 resets the group's state to unselected with id -1, and other types
		// store their id; either way the entry is marked selected below.
		if (cartView.entryGroups.get(groupIndex).get(position).type != 0) {
			cartView.selectionStates.get(groupIndex).selectedId = cartView.entryGroups.get(groupIndex).get(position).id;
			cartView.selectionStates.get(groupIndex).selected = true;
		} else {
			cartView.selectionStates.get(groupIndex).selectedId = -1;
			cartView.selectionStates.get(groupIndex).selected = false;
		}
		for (int j = 0; j < cartView.entryGroups.get(groupIndex).size(); j++) {
			if (cartView.entryGroups.get(groupIndex).get(j).selected) {
				// amount.value is a string, and Double.parseDouble throws NumberFormatException if
				// it is not a number.
				WeShopOrderCartView.revertOptionAmount(cartView,
						Double.parseDouble(cartView.entryGroups.get(groupIndex).get(j).amount.value));
			}
			cartView.entryGroups.get(groupIndex).get(j).selected = false;
		}
		WeShopOrderCartView.applyOptionAmount(cartView,
				Double.parseDouble(cartView.entryGroups.get(groupIndex).get(position).amount.value));
		cartView.entryGroups.get(groupIndex).get(position).selected = true;

		WeShopOrderCartView.getCartAdapter(cartView).notifyDataSetChanged();
		dialog.dismiss();

		// The total is goods minus discount plus freight, floored at zero: goods 50, discount 60
		// and freight 5 give -5, which is shown as the prefix plus "0.00".
		if (WeShopOrderCartView.getGoodsTotal(cartView) - WeShopOrderCartView.getDiscount(cartView)
				+ WeShopOrderCartView.getFreight(cartView) > 0) {
			WeShopOrderCartView.getTotalView(cartView).setText(WeShopOrderCartView.getPricePrefix(cartView)
					+ String.format("%.2f", WeShopOrderCartView.getGoodsTotal(cartView)
							- WeShopOrderCartView.getDiscount(cartView) + WeShopOrderCartView.getFreight(cartView)));
		} else {
			WeShopOrderCartView.getTotalView(cartView)
					.setText(WeShopOrderCartView.getPricePrefix(cartView) + String.format("%.2f", 0d));
		}
	}
}
