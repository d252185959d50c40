/*
 * Responds to a tap on the receiver-address area of the order submit view by showing its loading
 * dialog and opening BaseActivity for a result with request code 60234. With no receiver yet, it
 * opens the address form straight away. Otherwise AddressLoadRunnable first loads the saved
 * address on a new thread.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.view.WeShopOrderSubmitView;

public final class AddressClickListener implements View.OnClickListener {
    final WeShopOrderSubmitView orderView;

    public AddressClickListener(WeShopOrderSubmitView view) {
        this.orderView = view;
    }

    @Override
    public final void onClick(View v) {
        WeShopOrderSubmitView.getLoadingDialog(this.orderView).show();
        // When hasReceiver is false, the form opens as a first, unmodified entry with action type
        // 211, and the dialog is closed here because no background work follows.
        if (!WeShopOrderSubmitView.getOrderInfo(this.orderView).hasReceiver) {
            Intent i = new Intent(WeShopOrderSubmitView.getActivity(this.orderView), BaseActivity.class);
            i.putExtra("IsModify", false);
            i.putExtra("IsFirst", true);
            ActionItem action = new ActionItem();
            action.actionType = 211;
            i.putExtra("ActionItem", action);
            WeShopOrderSubmitView.getActivity(this.orderView).startActivityForResult(i, 60234);
            WeShopOrderSubmitView.getLoadingDialog(this.orderView).dismiss();
        } else {
            // The dialog stays open here, and AddressLoadRunnable dismisses it after the load, on
            // success or failure.
            new Thread(new AddressLoadRunnable(this)).start();
        }
    }
}
