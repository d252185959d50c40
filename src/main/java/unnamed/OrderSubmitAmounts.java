/*
 * Holds an amount and a coupon as strings; the view argument is not stored.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopOrderSubmitView;

public final class OrderSubmitAmounts {

    public String amount;
    public String coupon;

    public OrderSubmitAmounts(WeShopOrderSubmitView view) {
    }
}
