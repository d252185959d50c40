/*
 * Opens the action held in the cart view's cart data through HtmlModeController when the view is
 * clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopOrderCartView;

/**
 * [购物车]执行购物车数据中的动作
 */
public final class CartActionClickListener implements View.OnClickListener {
    private WeShopOrderCartView cartView = null;

    public CartActionClickListener(WeShopOrderCartView cartView) {
        this.cartView = cartView;
    }

	/*
     * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
    @Override
    public void onClick(View v) {
        // The action is read from the cart data at click time, so the click follows whatever
        // action the cart data holds at that moment.
        HtmlModeController.open(WeShopOrderCartView.getActivity(this.cartView), WeShopOrderCartView.getCartData(this.cartView).action, null);
    }

}
