/*
 * Applies the result of a submit price request to the order submit view. On success it shows the
 * result. Then, for a usable discount and for a nonempty coupon, it takes the old amount out of
 * the total, stores the new one and redraws the total. On failure it shows the status message.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopOrderSubmitView;

final class OrderSubmitUpdateTask implements Runnable {

    private ReceiverPriceRunnable owner;
    private OrderSubmitResult result;

    OrderSubmitUpdateTask(ReceiverPriceRunnable owner, OrderSubmitResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        if (this.result.status.success) {

            WeShopOrderSubmitView.showOrderResult(this.owner.parent.orderView, this.result);

            // All four checks must pass, since the amount string goes to Double.parseDouble, which
            // throws on a null or empty string.
            if (this.result.discount.count > 0 && this.result.discount.amount != null
                    && this.result.discount.amount.value != null
                    && !this.result.discount.amount.value.equals("")) {
                // revertAmount gets the discount still stored, so it must run before setDiscount
                // overwrites it with the new value.
                WeShopOrderSubmitView.revertAmount(this.owner.parent.orderView, WeShopOrderSubmitView.getDiscount(this.owner.parent.orderView));

                WeShopOrderSubmitView.setDiscount(this.owner.parent.orderView, Double.parseDouble(this.result.discount.amount.value));
                WeShopOrderSubmitView.applyAmount(this.owner.parent.orderView, WeShopOrderSubmitView.getDiscount(this.owner.parent.orderView));

                // The total is redrawn with the price prefix and two decimals, so a total of 42.5
                // shows as the prefix followed by 42.50.
                WeShopOrderSubmitView.getTotalView(this.owner.parent.orderView).setText(
                        WeShopOrderSubmitView.getPricePrefix(this.owner.parent.orderView)
                                + String.format("%.2f", WeShopOrderSubmitView.getTotalPrice(this.owner.parent.orderView)));
            }

            if (this.result.priceInfo != null && this.result.priceInfo.amounts != null
                    && !this.result.priceInfo.amounts.coupon.equals("")) {
                // Same revert, store and apply order as for the discount, using the order coupon
                // value.
                WeShopOrderSubmitView.revertAmount(this.owner.parent.orderView, WeShopOrderSubmitView.getOrderCoupon(this.owner.parent.orderView));
                WeShopOrderSubmitView.setOrderCoupon(this.owner.parent.orderView, Double.parseDouble(this.result.priceInfo.amounts.coupon));
                WeShopOrderSubmitView.applyAmount(this.owner.parent.orderView, WeShopOrderSubmitView.getOrderCoupon(this.owner.parent.orderView));

                WeShopOrderSubmitView.getTotalView(this.owner.parent.orderView).setText(
                        WeShopOrderSubmitView.getPricePrefix(this.owner.parent.orderView)
                                + String.format("%.2f", WeShopOrderSubmitView.getTotalPrice(this.owner.parent.orderView)));
            }
        }
        else {
            WeShopOrderSubmitView.showMessage(
                    this.owner.parent.orderView,
                    WeShopOrderSubmitView.getActivity(this.owner.parent.orderView),
                    this.result.status.message);
        }
    }
}
