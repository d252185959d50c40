/*
 * Handles the submit click on the address detail view. It shows the loading dialog and runs
 * AddressSubmitTask on a new thread, which dismisses the dialog when it ends.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopReceiverAddressDetailView;

public final class AddressSubmitClickListener implements View.OnClickListener {
    final WeShopReceiverAddressDetailView view;

    public AddressSubmitClickListener(WeShopReceiverAddressDetailView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        WeShopReceiverAddressDetailView.getLoadingDialog(this.view).show();
        new Thread(new AddressSubmitTask(this)).start();
    }
}
