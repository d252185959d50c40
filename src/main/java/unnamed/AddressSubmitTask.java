package unnamed;

import android.content.Intent;

import cn.ralrotra.client3063901.view.WeShopReceiverAddressDetailView;

/**
 * Runs on a worker thread and is started by AddressSubmitClickListener.
 */
final class AddressSubmitTask implements Runnable {
    final AddressSubmitClickListener parent;

    AddressSubmitTask(AddressSubmitClickListener addressSubmitClickListener) {
        this.parent = addressSubmitClickListener;
    }

    @Override
    public final void run() {
        // mark the receiver address as the default one before saving it
        WeShopReceiverAddressDetailView.c(this.parent.view).b = true;
        try {
            // b stays true on the record even if this call fails or throws.
            StatusResponse response = ApiClient.a(WeShopReceiverAddressDetailView.b(this.parent.view), WeShopReceiverAddressDetailView.c(this.parent.view));
            if (!response.a) {
                WeShopReceiverAddressDetailView.d(this.parent.view).post(new AddressSubmitErrorPoster(this, response));
            } else {
                Intent intent = new Intent();
                // Success returns 10003, like a new address from AddressSaveTask, but with no
                // ReceiverInfo extra.
                WeShopReceiverAddressDetailView.b(this.parent.view).setResult(10003, intent);
                WeShopReceiverAddressDetailView.b(this.parent.view).finish();
            }
            WeShopReceiverAddressDetailView.a(this.parent.view).dismiss();
        } catch (Exception e) {
            WeShopReceiverAddressDetailView.a(this.parent.view).dismiss();
            e.printStackTrace();
        }
    }
}
