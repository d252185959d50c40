/*
 * Applies the coupon picked from a list dialog to the order submit view by updating the coupon
 * label, the coupon input's visibility, the stored coupon id and the total price, then closing the
 * dialog and rewriting the total text. In every branch the subtotal is the buy item's price,
 * parsed as a double, times its buy count, and the view's freight is added to the result. A coupon
 * type other than 0, 1 or 3 changes no order state, but it still closes the dialog and refreshes
 * the total text.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3063901.view.WeShopOrderSubmitView;

public final class CouponSelectListener implements AdapterView.OnItemClickListener {
    private WeShopOrderSubmitView orderView;
    private Dialog dialog;

    public CouponSelectListener(WeShopOrderSubmitView view, Dialog dialog) {
        this.orderView = view;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every branch reads the coupon at the clicked position, so position must be a valid index
        // into the order info's coupon list.
        if (((CouponInfo) WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position)).type == 1) {
            WeShopOrderSubmitView.getCouponText(this.orderView).setText(((CouponInfo) WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position)).amount.value + WeShopOrderSubmitView.getActivity(this.orderView).getResources().getString(R.string.order_options_to));
            WeShopOrderSubmitView.getCouponInput(this.orderView).setVisibility(View.GONE);
            // For type 1 the amount is subtracted only when the subtotal is strictly above the
            // coupon's threshold. For example, price 20 times count 3 is 60; with threshold 50 and
            // amount 10 the total is 60 - 10 + freight, while a threshold of 60 leaves 60 +
            // freight.
            if (Double.parseDouble(WeShopOrderSubmitView.getBuyItem(this.orderView).price.value) * WeShopOrderSubmitView.getBuyItem(this.orderView).buyCount > Double.parseDouble(((CouponInfo) WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position)).threshold.value)) {
                WeShopOrderSubmitView.setTotalPrice(this.orderView,
                        (Double.parseDouble(WeShopOrderSubmitView.getBuyItem(this.orderView).price.value) * WeShopOrderSubmitView.getBuyItem(this.orderView).buyCount - Double.parseDouble(((CouponInfo) WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position)).amount.value)) + WeShopOrderSubmitView.getFreight(this.orderView));
            } else
                WeShopOrderSubmitView.setTotalPrice(this.orderView, Double.parseDouble(WeShopOrderSubmitView.getBuyItem(this.orderView).price.value) * WeShopOrderSubmitView.getBuyItem(this.orderView).buyCount + WeShopOrderSubmitView.getFreight(this.orderView));
            WeShopOrderSubmitView.setCouponId(this.orderView, ((CouponInfo) WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position)).id);
        } else if (((CouponInfo) WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position)).type == 3) {
            // For type 3 the amount is taken off subtotal plus freight with no threshold, and the
            // total becomes 0 when the amount exceeds that sum. For example, with subtotal 30 and
            // freight 5, amount 40 gives 0 and amount 10 gives 25.
            WeShopOrderSubmitView.getCouponText(this.orderView).setText(((CouponInfo) WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position)).amount.value + WeShopOrderSubmitView.getActivity(this.orderView).getResources().getString(R.string.order_options_dropoff));
            WeShopOrderSubmitView.getCouponInput(this.orderView).setVisibility(View.GONE);
            WeShopOrderSubmitView.setCouponId(this.orderView, ((CouponInfo) WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position)).id);
            if (Double.parseDouble(((CouponInfo) WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position)).amount.value) > Double.parseDouble(WeShopOrderSubmitView.getBuyItem(this.orderView).price.value) * WeShopOrderSubmitView.getBuyItem(this.orderView).buyCount + WeShopOrderSubmitView.getFreight(this.orderView))
                WeShopOrderSubmitView.setTotalPrice(this.orderView, 0.0D);
            else
                WeShopOrderSubmitView.setTotalPrice(this.orderView, Double.parseDouble(WeShopOrderSubmitView.getBuyItem(this.orderView).price.value) * WeShopOrderSubmitView.getBuyItem(this.orderView).buyCount - Double.parseDouble(((CouponInfo) WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position)).amount.value) + WeShopOrderSubmitView.getFreight(this.orderView));
        } else if (((CouponInfo) WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position)).type == 0) {
            // Type 0 clears the coupon: the input is shown and focused through showInput, the
            // view's stored discount takes the place of a coupon amount, and the id is set to -1,
            // which OrderSubmitRunnable reads as no coupon.
            WeShopOrderSubmitView.getCouponText(this.orderView).setText(WeShopOrderSubmitView.getActivity(this.orderView).getResources().getString(R.string.order_options_curbside));
            WeShopOrderSubmitView.getCouponInput(this.orderView).setVisibility(View.VISIBLE);
            this.orderView.showInput(this.orderView.context, WeShopOrderSubmitView.getCouponInput(this.orderView));
            WeShopOrderSubmitView.setTotalPrice(this.orderView, Double.parseDouble(WeShopOrderSubmitView.getBuyItem(this.orderView).price.value) * WeShopOrderSubmitView.getBuyItem(this.orderView).buyCount - WeShopOrderSubmitView.getDiscount(this.orderView) + WeShopOrderSubmitView.getFreight(this.orderView));
            WeShopOrderSubmitView.setCouponId(this.orderView, -1);
        }
        dialog.dismiss();
        // The total text is the price prefix followed by the total with two decimals, so 25.0
        // becomes 25.00; String.format uses the default locale, so the decimal mark can vary.
        WeShopOrderSubmitView.getTotalView(this.orderView).setText(WeShopOrderSubmitView.getPricePrefix(this.orderView) + String.format("%.2f", new Object[]{Double.valueOf(WeShopOrderSubmitView.getTotalPrice(this.orderView))}));
    }
}
