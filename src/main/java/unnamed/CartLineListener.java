/*
 * One listener per cart line handles its three controls. Each control becomes a parameter string
 * for WeShopCartView.change, keyed by the line's index.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import cn.ralrotra.client3063901.component.MyRange;
import cn.ralrotra.client3063901.view.WeShopCartView;

/**
 * Sends the changes of a line of the cart: chosen or not, its count, its removal.
 */
final class CartLineListener implements CompoundButton.OnCheckedChangeListener, MyRange.ValueListener, View.OnClickListener {
	private WeShopCartView view;
	private CartItem item;

	CartLineListener(WeShopCartView view, CartItem item) {
		this.view = view;
		this.item = item;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		WeShopCartView.change(view, "Index=" + item.index + "&Selected=" + checked);
	}

	@Override
	public void onValueChanged(int value) {
		// Only a real change is sent: setting the range to 3 on a line that already holds 3 makes
		// no request.
		if (value != item.count) {
			WeShopCartView.change(view, "Index=" + item.index + "&Count=" + value);
		}
	}

	@Override
	public void onClick(View v) {
		WeShopCartView.change(view, "Index=" + item.index + "&Remove=1");
	}
}
