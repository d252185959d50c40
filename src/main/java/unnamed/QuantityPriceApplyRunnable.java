/*
 * Applies a repricing result for a new quantity on the view's handler. On success it shows the
 * result and stores the discount and freight, using 0 when either is missing or empty. If the
 * count is still marked changed, it then clears the flag, recomputes the total, commits the
 * pending count to the buy item and updates the count and total text. A failed status only shows
 * the server's message.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopOrderSubmitView;

final class QuantityPriceApplyRunnable implements Runnable {
    private QuantityPriceRunnable task;
    private OrderSubmitResult result;

    QuantityPriceApplyRunnable(QuantityPriceRunnable task, OrderSubmitResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        if (this.result.status.success) {
            WeShopOrderSubmitView.showOrderResult(this.task.parent.parent.orderView, this.result);
            // A discount is used only when its count is positive and its amount string is present
            // and non-empty; otherwise it is set to 0.
            if (this.result.discount.count > 0 && this.result.discount.amount != null && this.result.discount.amount.value != null && !this.result.discount.amount.value.equals(""))
                WeShopOrderSubmitView.setDiscount(this.task.parent.parent.orderView, Double.parseDouble(this.result.discount.amount.value));
            else
                WeShopOrderSubmitView.setDiscount(this.task.parent.parent.orderView, 0.0D);
            // Freight falls back to 0 when the freight or its amount is null, or when the amount
            // value is empty.
            if (this.result.freight != null && this.result.freight.amount != null && !this.result.freight.amount.value.equals(""))
                WeShopOrderSubmitView.setFreight(this.task.parent.parent.orderView, Double.parseDouble(this.result.freight.amount.value));
            else
                WeShopOrderSubmitView.setFreight(this.task.parent.parent.orderView, 0.0D);
            if (WeShopOrderSubmitView.isCountChanged(this.task.parent.parent.orderView)) {
                WeShopOrderSubmitView.setCountChanged(this.task.parent.parent.orderView, false);
                // The total is price times pending count, minus discount, plus freight. For
                // example, price 12.5, pending count 4, discount 5 and freight 8 give 50 - 5 + 8 =
                // 53, shown as 53.00.
                WeShopOrderSubmitView.setTotalPrice(this.task.parent.parent.orderView, Double.parseDouble(WeShopOrderSubmitView.getBuyItem(this.task.parent.parent.orderView).price.value) * WeShopOrderSubmitView.getPendingCount(this.task.parent.parent.orderView) - WeShopOrderSubmitView.getDiscount(this.task.parent.parent.orderView) + WeShopOrderSubmitView.getFreight(this.task.parent.parent.orderView));
                WeShopOrderSubmitView.getTotalView(this.task.parent.parent.orderView).setText(WeShopOrderSubmitView.getPricePrefix(this.task.parent.parent.orderView) + String.format("%.2f", new Object[]{Double.valueOf(WeShopOrderSubmitView.getTotalPrice(this.task.parent.parent.orderView))}));
                // The pending count becomes the buy count only here, after the server accepted the
                // new quantity; submission and coupon totals read this buy count.
                WeShopOrderSubmitView.getBuyItem(this.task.parent.parent.orderView).buyCount = WeShopOrderSubmitView.getPendingCount(this.task.parent.parent.orderView);
                WeShopOrderSubmitView.getCountView(this.task.parent.parent.orderView).setText("" + WeShopOrderSubmitView.getPendingCount(this.task.parent.parent.orderView));
            }
        } else {
            WeShopOrderSubmitView.showMessage(this.task.parent.parent.orderView, WeShopOrderSubmitView.getActivity(this.task.parent.parent.orderView), this.result.status.message);
        }
    }
}
