/*
 * Submits the cart as an order. It rebuilds the seller-comment and coupon query fragments kept in
 * the cart view, then builds the WsOrderCartSubmit URL from the cart id, those fragments, the
 * receiver id, the order identity and the common params, and sends it through HttpClient. On
 * success it sets result 10009 on the activity and opens either the pay activity or an order page.
 * A refusal or exception is shown as a message through the view's handler. The loading dialog
 * shown by CartSubmitClickListener is dismissed on every outcome here.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.WeShopPayActivity;
import cn.ralrotra.client3063901.view.WeShopOrderCartView;

import java.net.URLEncoder;

/**
 * [购物车]提交订单
 */
final class CartSubmitTask implements Runnable {
    /**
     * Package-visible so CartSubmitResultTask and the error runnable can reach the cart view
     * through it.
     */
    final CartSubmitLauncher parent;

    CartSubmitTask(CartSubmitLauncher launcher) {
        this.parent = launcher;
    }

	/*
     * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
    @Override
    public void run() {
        try {
            // A submit after a refused one builds both strings anew.
            WeShopOrderCartView.setSellerComments(this.parent.listener.cartView, "");
            WeShopOrderCartView.setCoupons(this.parent.listener.cartView, "");
            // Each non-empty remark is sent as &sellerComment_<shopId>=<URL-encoded remark>,
            // with the key suffix taken from the note's shopId field. remark must not be null.
            for (int noteIndex = 0; noteIndex < this.parent.listener.cartView.sellerNotes.size(); noteIndex++) {
                if (!((CartOptionInfo) this.parent.listener.cartView.sellerNotes.get(noteIndex)).remark.equals("")) {
                    // For example, shopId 12 with remark "a b" appends "&sellerComment_12=a+b",
                    // since URLEncoder turns spaces into '+'.
                    WeShopOrderCartView.appendSellerComment(this.parent.listener.cartView, "&sellerComment_" + ((CartOptionInfo) this.parent.listener.cartView.sellerNotes.get(noteIndex)).shopId + "=" + URLEncoder.encode(((CartOptionInfo) this.parent.listener.cartView.sellerNotes.get(noteIndex)).remark));
                }
            }
            // A coupon is sent only when its state is selected and holds a real choice, that is
            // selectedId is not -1. The key suffix is the groupIndex, so groupIndex 2 with
            // selectedId 815 appends "&counponId_2=815".
            for (int stateIndex = 0; stateIndex < this.parent.listener.cartView.selectionStates.size(); stateIndex++) {
                if (((SelectionState) this.parent.listener.cartView.selectionStates.get(stateIndex)).selected && ((SelectionState) this.parent.listener.cartView.selectionStates.get(stateIndex)).selectedId != -1) {
                    WeShopOrderCartView.appendCoupon(this.parent.listener.cartView, "&counponId_" + ((SelectionState) this.parent.listener.cartView.selectionStates.get(stateIndex)).groupIndex + "=" + ((SelectionState) this.parent.listener.cartView.selectionStates.get(stateIndex)).selectedId);
                }
            }

            BaseActivity activity = WeShopOrderCartView.getActivity(this.parent.listener.cartView);
            String cartId = WeShopOrderCartView.getCartId(this.parent.listener.cartView);
            String sellerComments = WeShopOrderCartView.getSellerComments(this.parent.listener.cartView);
            String coupons = WeShopOrderCartView.getCoupons(this.parent.listener.cartView);
            long receiverId = WeShopOrderCartView.getReceiverId(this.parent.listener.cartView);
            String orderIdentity = WeShopOrderCartView.getCartData(this.parent.listener.cartView).orderIdentity;

            // The URL is server URL + "/weshop/order/WsOrderCartSubmit." + extension + "?CartID="
            // + cart id. The two fragments follow directly because each entry in them already
            // starts with '&'.
            StringBuffer sb = new StringBuffer();
            sb.append(ServerConfig.getServerUrl(activity, ""));
            sb.append("/weshop/order/WsOrderCartSubmit.");
            sb.append(ServerConfig.extension);
            sb.append("?CartID=");
            sb.append(cartId);
            // 客户留言
            sb.append(sellerComments);
            // 优惠券
            sb.append(coupons);

            sb.append("&ReceiverId=");
            sb.append(receiverId);
            sb.append("&OrderIdentity=");
            sb.append(orderIdentity);

            sb.append(ServerConfig.getCommonParams(activity));

            // Blocking request on this thread; the raw reply is parsed into OrderSubmitResponse.
            OrderSubmitResponse sr = new OrderSubmitResponse(HttpClient.request(activity, sb.toString(), 0, true, false));
            WeShopOrderCartView.getLoadingDialog(this.parent.listener.cartView).dismiss();
            if (sr.status.success) {
                Intent intent = new Intent();
                // The result is set before any navigation, so the cart's activity returns 10009 to
                // its caller whichever page opens next.
                WeShopOrderCartView.getActivity(this.parent.listener.cartView).setResult(10009, intent);
                // needPay opens WeShopPayActivity with the trade ids and pay types. Otherwise
                // BaseActivity opens with action type 200003 and "buyok" true. Both use request
                // code 60234.
                if (sr.needPay) {
                    Intent payIntent = new Intent(WeShopOrderCartView.getActivity(this.parent.listener.cartView), WeShopPayActivity.class);
                    payIntent.putExtra("TIDs", sr.tradeIds);
                    payIntent.putExtra("PayTypeList", sr.payTypes);
                    WeShopOrderCartView.getActivity(this.parent.listener.cartView).startActivityForResult(payIntent, 60234);
                } else {
                    Intent ordersIntent = new Intent(WeShopOrderCartView.getActivity(this.parent.listener.cartView), BaseActivity.class);
                    ActionItem action = new ActionItem();
                    action.actionType = 200003;
                    ordersIntent.putExtra("buyok", true);
                    ordersIntent.putExtra("ActionItem", action);
                    WeShopOrderCartView.getActivity(this.parent.listener.cartView).startActivityForResult(ordersIntent, 60234);
                }
            } else {
                // A refusal is shown on the UI thread; the response travels with the posted task.
                WeShopOrderCartView.getHandler(this.parent.listener.cartView).post(new CartSubmitResultTask(this, sr));
            }
        } catch (Exception e) {
            // An exception closes the dialog, logs and tells the user through the view's handler.
            WeShopOrderCartView.getLoadingDialog(this.parent.listener.cartView).dismiss();
            e.printStackTrace();
            WeShopOrderCartView.getHandler(this.parent.listener.cartView).post(new Runnable() {
                public void run() {
                    WeShopOrderCartView.showMessage(parent.listener.cartView, WeShopOrderCartView.getActivity(parent.listener.cartView), WeShopOrderCartView.getActivity(parent.listener.cartView).getString(R.string.network_error));
                }
            });
        }
    }

}
