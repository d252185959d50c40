/*
 * Runs when the user confirms the prompt for an order's second action. It makes sure the second
 * action's parameters carry the first item's itemid and OID and the first action's carry the
 * order's user id as toUID, adding each only when absent. It then clears the second action's
 * needConfirm and opens that action through HtmlModeController. The order must have at least two
 * actions and one item.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.WeShopMyOrderView;

/**
 * [我的订单]“确认”对话框的确认事件
 */
final class OrderConfirmListener implements DialogInterface.OnClickListener {
    private SecondActionClickListener parent = null;

    OrderConfirmListener(SecondActionClickListener p) {
        this.parent = p;
    }

	/*
     * (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // indexOf is a substring test, so any parameter text already containing "itemid" counts as
        // present. The additions change the order's ActionItem itself, so a second confirm appends
        // nothing more.
        if (((ActionItem) this.parent.order.actions.get(1)).actionParam.indexOf("itemid") < 0) {
            ((ActionItem) this.parent.order.actions.get(1)).actionParam += "&itemid=" + ((OrderItem) this.parent.order.items.get(0)).itemId;
        }

        if (((ActionItem) this.parent.order.actions.get(1)).actionParam.indexOf("OID") < 0) {
            ((ActionItem) this.parent.order.actions.get(1)).actionParam += "&OID=" + ((OrderItem) this.parent.order.items.get(0)).orderId;
        }

        if (((ActionItem) this.parent.order.actions.get(0)).actionParam.indexOf("toUID") < 0) {
            ((ActionItem) this.parent.order.actions.get(0)).actionParam += "&toUID=" + this.parent.order.userId;
        }

        ((ActionItem) this.parent.order.actions.get(1)).needConfirm = false;

        // The activity comes from the adapter held by the parent listener.
        HtmlModeController.open(this.parent.adapter.activity, (ActionItem) this.parent.order.actions.get(1), null);
    }

}
