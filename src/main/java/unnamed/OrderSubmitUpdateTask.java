package unnamed;

import cn.ralrotra.client3063901.view.WeShopOrderSubmitView;

/**
 * Applies an order submit result to the submit view, or shows the result's status message when
 * submission failed.
 */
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

            WeShopOrderSubmitView.showOrderResult(this.owner.parent.view, this.result);

            // Each coupon is applied in three steps: revert the amount applied before, store the
            // new coupon, then apply it. Reverting first uses the old value, so repeated results
            // replace the discount rather than stack it.
            if (this.result.summary.itemCount > 0 && this.result.summary.couponInfo != null
                    && this.result.summary.couponInfo.value != null
                    && !this.result.summary.couponInfo.value.equals("")) {
                WeShopOrderSubmitView.revertAmount(this.owner.parent.view, WeShopOrderSubmitView.getItemCoupon(this.owner.parent.view));

                // The guards above rule out only null and empty text, so the coupon must parse as
                // a double.
                WeShopOrderSubmitView.setItemCoupon(this.owner.parent.view, Double.parseDouble(this.result.summary.couponInfo.value));
                WeShopOrderSubmitView.applyAmount(this.owner.parent.view, WeShopOrderSubmitView.getItemCoupon(this.owner.parent.view));

                // The total is shown with two decimals after the currency symbol, e.g. 12.5 shows
                // as 12.50.
                WeShopOrderSubmitView.getTotalView(this.owner.parent.view).setText(
                        WeShopOrderSubmitView.getCurrencySymbol(this.owner.parent.view)
                                + String.format("%.2f", WeShopOrderSubmitView.getTotal(this.owner.parent.view)));
            }

            // The order-level coupon is tracked apart from the item coupon but follows the same
            // revert, set, apply order.
            if (this.result.priceInfo != null && this.result.priceInfo.amounts != null
                    && !this.result.priceInfo.amounts.coupon.equals("")) {
                WeShopOrderSubmitView.revertAmount(this.owner.parent.view, WeShopOrderSubmitView.getOrderCoupon(this.owner.parent.view));
                WeShopOrderSubmitView.setOrderCoupon(this.owner.parent.view, Double.parseDouble(this.result.priceInfo.amounts.coupon));
                WeShopOrderSubmitView.applyAmount(this.owner.parent.view, WeShopOrderSubmitView.getOrderCoupon(this.owner.parent.view));

                WeShopOrderSubmitView.getTotalView(this.owner.parent.view).setText(
                        WeShopOrderSubmitView.getCurrencySymbol(this.owner.parent.view)
                                + String.format("%.2f", WeShopOrderSubmitView.getTotal(this.owner.parent.view)));
            }
        }
        else {
            WeShopOrderSubmitView.showError(
                    this.owner.parent.view,
                    WeShopOrderSubmitView.getHostActivity(this.owner.parent.view),
                    this.result.status.message);
        }
    }
}
