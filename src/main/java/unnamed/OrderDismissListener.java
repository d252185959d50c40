/*
 * Closes the dialog whose button was pressed for order-list dialogs; the view passed in is not
 * kept and the button index is not read.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.WeShopMyOrderView;

/**
 * [我的订单]关闭对话框的事件
 */
public final class OrderDismissListener implements DialogInterface.OnClickListener {
    public OrderDismissListener(WeShopMyOrderView view) {}

    /*
     * (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
