/*
 * Runs on a worker thread and saves the detail view's receiver as the default address through
 * ApiClient.updateReceiver. On success it sets result 10003 with an empty Intent and finishes the
 * activity. On failure it posts AddressSubmitErrorPoster to the view's handler. The loading dialog
 * is dismissed on both paths, and also when an exception is caught, in which case only the stack
 * trace is printed.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3063901.view.WeShopReceiverAddressDetailView;

final class AddressSubmitTask implements Runnable {
    final AddressSubmitClickListener parent;

    AddressSubmitTask(AddressSubmitClickListener addressSubmitClickListener) {
        this.parent = addressSubmitClickListener;
    }

    @Override
    public final void run() {
        // mark the receiver address as the default one before saving it
        WeShopReceiverAddressDetailView.getReceiver(this.parent.view).isDefault = true;
        try {
            // isDefault stays true on the record even if this call fails or throws.
            StatusResponse response = ApiClient.updateReceiver(WeShopReceiverAddressDetailView.getActivity(this.parent.view), WeShopReceiverAddressDetailView.getReceiver(this.parent.view));
            if (!response.success) {
                WeShopReceiverAddressDetailView.getHandler(this.parent.view).post(new AddressSubmitErrorPoster(this, response));
            } else {
                Intent intent = new Intent();
                WeShopReceiverAddressDetailView.getActivity(this.parent.view).setResult(10003, intent);
                WeShopReceiverAddressDetailView.getActivity(this.parent.view).finish();
            }
            WeShopReceiverAddressDetailView.getLoadingDialog(this.parent.view).dismiss();
        } catch (Exception e) {
            WeShopReceiverAddressDetailView.getLoadingDialog(this.parent.view).dismiss();
            e.printStackTrace();
        }
    }
}
