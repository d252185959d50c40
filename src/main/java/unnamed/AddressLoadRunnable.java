/*
 * Loads the receiver address through ApiClient off the UI thread, then opens BaseActivity with
 * action type 210 and the loaded address under request code 60234.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.view.WeShopOrderSubmitView;

final class AddressLoadRunnable implements Runnable {
    private AddressClickListener parent;

    AddressLoadRunnable(AddressClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        try {
            ReceiverAddress result = ApiClient.loadReceiverInfo(WeShopOrderSubmitView.getActivity(this.parent.orderView));
            Intent i = new Intent(WeShopOrderSubmitView.getActivity(this.parent.orderView), BaseActivity.class);
            ActionItem action = new ActionItem();
            action.actionType = 210;
            i.putExtra("ReceiverInfo", result);
            i.putExtra("ActionItem", action);
            WeShopOrderSubmitView.getActivity(this.parent.orderView).startActivityForResult(i, 60234);
            WeShopOrderSubmitView.getLoadingDialog(this.parent.orderView).dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            WeShopOrderSubmitView.getLoadingDialog(this.parent.orderView).dismiss();
        }
    }
}
