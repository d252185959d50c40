/*
 * Closes the dialog whose button was pressed; the cart view given to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.WeShopOrderCartView;

/**
 * [购物车]关闭对话框的事件
 */
public final class CartDismissListener implements DialogInterface.OnClickListener {
    public CartDismissListener(WeShopOrderCartView view) {
    }

	/*
     * (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is not read, so every button this listener serves only dismisses.
        dialog.dismiss();
    }

}
