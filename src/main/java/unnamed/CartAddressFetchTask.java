/*
 * Runs on a background thread started by CartAddressClickListener. It loads the stored receiver
 * address through ApiClient, then opens BaseActivity with action type 210 and the address as the
 * "ReceiverInfo" extra, for a result under request code 60234. It reaches the cart view through
 * the listener that started it and dismisses the loading dialog that listener showed, whether the
 * load succeeds or throws.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.view.WeShopOrderCartView;

/**
 * [购物车]获取收货地址后打开地址页面
 */
final class CartAddressFetchTask implements Runnable {
    private CartAddressClickListener listener = null;

    CartAddressFetchTask(CartAddressClickListener listener) {
        this.listener = listener;
    }

	/*
     * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
    @Override
    public void run() {
        try {

            // A blocking network call, which is why this runs on its own thread and not in the
            // click handler.
            ReceiverAddress receiver = ApiClient.loadReceiverInfo(WeShopOrderCartView.getActivity(this.listener.cartView));

            Intent intent = new Intent(WeShopOrderCartView.getActivity(this.listener.cartView), BaseActivity.class);
            ActionItem action = new ActionItem();
            action.actionType = 210;
            intent.putExtra("ReceiverInfo", receiver);
            intent.putExtra("ActionItem", action);
            WeShopOrderCartView.getActivity(this.listener.cartView).startActivityForResult(intent, 60234);
            WeShopOrderCartView.getLoadingDialog(this.listener.cartView).dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception no activity is opened; the dialog is closed so the cart stays
            // usable.
            WeShopOrderCartView.getLoadingDialog(this.listener.cartView).dismiss();
        }
    }

}
