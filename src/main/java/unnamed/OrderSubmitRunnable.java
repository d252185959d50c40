/*
 * Submits the order on a worker thread. It copies the comment and coupon choice into the order
 * submit view, builds the order-submit URL from the buy item, receiver, order identity, delivery
 * choice and coupon parameter, sends the request and parses an OrderSubmitResponse. On success it
 * opens the pay activity when payment is needed, and otherwise BaseActivity with action type
 * 200003. On a failed status or an exception it posts a message to the view's handler, and the
 * loading dialog is dismissed on both of those paths as well.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.WeShopPayActivity;
import cn.ralrotra.client3063901.view.WeShopOrderSubmitView;

import java.net.URLEncoder;

final class OrderSubmitRunnable implements Runnable {
    final OrderSubmitClickListener clickListener;

    OrderSubmitRunnable(OrderSubmitClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        try {
            if (!WeShopOrderSubmitView.getCommentInput(this.clickListener.orderView).getText().equals("")) {
                WeShopOrderSubmitView.setComment(clickListener.orderView, WeShopOrderSubmitView.getCommentInput(this.clickListener.orderView).getText().toString());
            }
            // A coupon id of -1 means no coupon, so the couponId parameter is cleared.
            if (WeShopOrderSubmitView.getCouponId(this.clickListener.orderView) != -1) {
                // The coupon parameter is stored on the view and appended right after the deliver
                // value, so it is either empty or starts with an ampersand.
                WeShopOrderSubmitView.setCouponParam(this.clickListener.orderView, "&couponId=" + WeShopOrderSubmitView.getCouponId(this.clickListener.orderView));
            } else {
                WeShopOrderSubmitView.setCouponParam(this.clickListener.orderView, "");
            }
            BaseActivity activity = WeShopOrderSubmitView.getActivity(this.clickListener.orderView);
            int buyCount = WeShopOrderSubmitView.getBuyItem(this.clickListener.orderView).buyCount;
            long itemId = WeShopOrderSubmitView.getBuyItem(this.clickListener.orderView).itemId;
            long skuId = WeShopOrderSubmitView.getBuyItem(this.clickListener.orderView).skuId;
            String buyComment = WeShopOrderSubmitView.getComment(this.clickListener.orderView);
            long receiverId = WeShopOrderSubmitView.getReceiverId(this.clickListener.orderView);
            String orderIdentity = WeShopOrderSubmitView.getOrderInfo(this.clickListener.orderView).orderIdentity;
            String deliver = WeShopOrderSubmitView.getDeliver(this.clickListener.orderView);
            // Only the comment is URL-encoded, and the other values go into the query as they are;
            // URLEncoder.encode without a charset uses the platform default encoding.
            String url = ServerConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderSubmit." + ServerConfig.extension + "?BuyCount=" + buyCount + "&ItemId=" + itemId + "&SkuId=" + skuId + "&BuyComment=" + URLEncoder.encode(buyComment) + "&ReceiverId=" + receiverId + "&OrderIdentity=" + orderIdentity + "&deliver=" + deliver + WeShopOrderSubmitView.getCouponParam(this.clickListener.orderView) + ServerConfig.getCommonParams(activity);
            OrderSubmitResponse result = new OrderSubmitResponse(HttpClient.request(activity, url, 0, true, false));
            // The dialog is dismissed before the status is checked, so it closes on both success
            // and a server-side failure.
            WeShopOrderSubmitView.getLoadingDialog(clickListener.orderView).dismiss();
            if (result.status.success) {
                if (result.needPay) {
                    Intent it = new Intent(WeShopOrderSubmitView.getActivity(clickListener.orderView), WeShopPayActivity.class);
                    // Both success branches read the first shop of the order info, so its shop
                    // list must not be empty; the pay screen gets that shop's payUserId, while the
                    // no-payment page gets its userId.
                    it.putExtra("toUID", ((OrderShopInfo) WeShopOrderSubmitView.getOrderInfo(clickListener.orderView).shops.get(0)).payUserId);
                    it.putExtra("TID", result.tid);
                    it.putExtra("PayTypeList", result.payTypes);
                    WeShopOrderSubmitView.getActivity(clickListener.orderView).startActivityForResult(it, 60234);
                } else {
                    Intent intent = new Intent(WeShopOrderSubmitView.getActivity(clickListener.orderView), BaseActivity.class);
                    ActionItem actionItem = new ActionItem();
                    actionItem.actionType = 200003;
                    intent.putExtra("buyok", true);
                    intent.putExtra("toUID", ((OrderShopInfo) WeShopOrderSubmitView.getOrderInfo(clickListener.orderView).shops.get(0)).userId);
                    intent.putExtra("ActionItem", actionItem);
                    WeShopOrderSubmitView.getActivity(clickListener.orderView).startActivityForResult(intent, 60234);
                }
            } else {
                // The failure message goes through the handler because this code runs off the UI
                // thread.
                WeShopOrderSubmitView.getHandler(clickListener.orderView).post(new OrderSubmitErrorRunnable(this, result));
            }
        } catch (Exception e) {
            // Network or parse failures close the dialog, are logged and told to the user.
            WeShopOrderSubmitView.getLoadingDialog(clickListener.orderView).dismiss();
            e.printStackTrace();
            WeShopOrderSubmitView.getHandler(clickListener.orderView).post(new Runnable() {
                public void run() {
                    WeShopOrderSubmitView.showMessage(clickListener.orderView, WeShopOrderSubmitView.getActivity(clickListener.orderView), WeShopOrderSubmitView.getActivity(clickListener.orderView).getString(R.string.network_error));
                }
            });
        }
    }
}
