/*
 * Runs on a background thread started by CartAddressResultListener to ask the server for the
 * cart's freight with the newly chosen address. It builds the WsOrderCartYunfeiCalculator URL from
 * the cart id, the address's city id and the view's receiver id, sends it through HttpClient and
 * posts a CartYunfeiResultTask with the parsed FreightResponse to the view's handler. An exception
 * is only printed, so the view keeps its previous freight labels and total.
 */
package unnamed;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.view.WeShopOrderCartView;

/**
 * [购物车]获取运费
 */
final class CartYunfeiFetchTask implements Runnable {
    /**
     * The address this fetch was started for; only its cityId is read.
     */
    private ReceiverAddressData receiverInfo = null;
    /**
     * Package-visible so CartYunfeiResultTask can reach the cart view through it.
     */
    final CartAddressResultListener listener;

    CartYunfeiFetchTask(CartAddressResultListener listener, ReceiverAddressData addData) {
        this.listener = listener;
        this.receiverInfo = addData;
    }

	/*
     * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
    @Override
    public void run() {
        try {
            BaseActivity activity = WeShopOrderCartView.getActivity(this.listener.cartView);
            String cartId = WeShopOrderCartView.getCartId(this.listener.cartView);
            int cityId = this.receiverInfo.cityId;
            // Read from the view, which CartAddressResultListener set from this same address just
            // before starting the thread.
            long receiverId = WeShopOrderCartView.getReceiverId(this.listener.cartView);

            StringBuffer sb = new StringBuffer();
            sb.append(ServerConfig.getServerUrl(activity, ""));
            sb.append("/weshop/order/WsOrderCartYunfeiCalculator.");
            sb.append(ServerConfig.extension);
            sb.append("?&cartId=");
            sb.append(cartId);
            sb.append("&cityId=");
            sb.append(cityId);
            sb.append("&receiverId=");
            sb.append(receiverId);
            sb.append(ServerConfig.getCommonParams(activity));

            FreightResponse result = new FreightResponse(HttpClient.request(activity, sb.toString(), 0, true, false));

            // The response is applied on the UI thread, since the result task updates views and
            // the adapter.
            WeShopOrderCartView.getHandler(this.listener.cartView).post(new CartYunfeiResultTask(this, result));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
