/*
 * Opens the edit screen for the receiver shown on the detail view. It starts BaseActivity with
 * IsModify set to true, the current receiver as ReceiverInfo and an ActionItem of type 213, using
 * request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.view.WeShopReceiverAddressDetailView;

public final class AddressDetailEditClickListener implements View.OnClickListener {
    private WeShopReceiverAddressDetailView view;

    public AddressDetailEditClickListener(WeShopReceiverAddressDetailView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        WeShopReceiverAddressDetailView.getLoadingDialog(this.view).show();
        Intent intent = new Intent(WeShopReceiverAddressDetailView.getActivity(this.view), BaseActivity.class);
        intent.putExtra("IsModify", true);
        intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiver(this.view));
        ActionItem action = new ActionItem();
        action.actionType = 213;
        intent.putExtra("ActionItem", action);
        // startActivityForResult returns without waiting for the new screen, so the dialog shown
        // above is dismissed on the same click.
        WeShopReceiverAddressDetailView.getActivity(this.view).startActivityForResult(intent, 60234);
        WeShopReceiverAddressDetailView.getLoadingDialog(this.view).dismiss();
    }
}
