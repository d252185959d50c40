/*
 * Passes an order to the WeShopMyOrderView given at construction for display.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopMyOrderView;

public class WeShopMyOrderHelper {
	public final WeShopMyOrderView view;

	public WeShopMyOrderHelper(WeShopMyOrderView view) {
		super();
		this.view = view;
	}

	public void showOrder(MyOrderInfo order) {
		view.showOrder(order);
	}
}
