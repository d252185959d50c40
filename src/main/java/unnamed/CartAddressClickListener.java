/*
 * Handles a tap on the cart's address area, with the loading dialog shown first. With no receiver
 * in the cart data, it opens BaseActivity at once with action type 211 and the IsModify false and
 * IsFirst true extras, then closes the dialog. Otherwise a CartAddressFetchTask on a new thread
 * loads the saved receiver and closes the dialog itself. Both routes use request code 60234, which
 * CartAddressResultListener checks when the result comes back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.view.WeShopOrderCartView;

/**
 * [购物车]选择收货地址事件
 */
public final class CartAddressClickListener implements View.OnClickListener {
    /**
     * Package-visible so CartAddressFetchTask can reach the cart view through this listener.
     */
    final WeShopOrderCartView cartView;

    public CartAddressClickListener(WeShopOrderCartView view) {
        this.cartView = view;
    }

	/*
     * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
    @Override
    public void onClick(View v) {
        WeShopOrderCartView.getLoadingDialog(this.cartView).show();
        if (!WeShopOrderCartView.getCartData(this.cartView).hasReceiver) {
            Intent intent = new Intent(WeShopOrderCartView.getActivity(this.cartView), BaseActivity.class);
            intent.putExtra("IsModify", false);
            intent.putExtra("IsFirst", true);
            ActionItem action = new ActionItem();
            action.actionType = 211;
            intent.putExtra("ActionItem", action);
            WeShopOrderCartView.getActivity(this.cartView).startActivityForResult(intent, 60234);
            WeShopOrderCartView.getLoadingDialog(this.cartView).dismiss();
        } else {
            // The dialog is left showing here, because the task dismisses it when it succeeds or
            // throws.
            new Thread(new CartAddressFetchTask(this)).start();
        }
    }

}
