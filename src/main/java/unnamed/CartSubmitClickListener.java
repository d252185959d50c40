/*
 * Starts order submission from the cart once a receiver address is set, by showing the loading
 * dialog and posting a CartSubmitLauncher to the cart view's handler. Without a receiver, only a
 * message asking for the address appears and nothing is sent.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopOrderCartView;

/**
 * [购物车]提交购物车的事件
 */
public final class CartSubmitClickListener implements View.OnClickListener {
    /**
     * Package-visible because CartSubmitTask reaches the view through launcher, then listener,
     * then this field.
     */
    final WeShopOrderCartView cartView;

    public CartSubmitClickListener(WeShopOrderCartView cartView) {
        this.cartView = cartView;
    }

	/*
     * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
    @Override
    public void onClick(View v) {
        if (WeShopOrderCartView.getCartData(this.cartView).receiver != null) {
            WeShopOrderCartView.getLoadingDialog(this.cartView).show();
            WeShopOrderCartView.getHandler(this.cartView).post(new CartSubmitLauncher(this));
        } else {
            WeShopOrderCartView.showMessage(this.cartView, WeShopOrderCartView.getActivity(this.cartView), "请填写收货地址！");
        }
    }

}
