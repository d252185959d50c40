package unnamed;

import android.content.Intent;

import cn.ralrotra.client3063901.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

/**
 * Runs on a worker thread and is started by AddressSaveClickListener after validation passes.
 */
final class AddressSaveTask implements Runnable {
    final AddressSaveClickListener parent;

    AddressSaveTask(AddressSaveClickListener addressSaveClickListener) {
        this.parent = addressSaveClickListener;
    }

    @Override
    public final void run() {
        try {
            // When m is false, the address is added through a query URL. When m is true, the whole
            // record is sent through ApiClient.a.
            if (!WeShopReceiverAddressAddView.m(this.parent.view)) {
                // Only address and receiverName go through URLEncoder, so "A B" becomes "A+B". All
                // other values are appended as they are.
                String addressSaveUrl = (ServerConfig.a(WeShopReceiverAddressAddView.a(this.parent.view), "") + "/weshop/user/WsReceiverAdd." + ServerConfig.b) + "?Province=" + WeShopReceiverAddressAddView.e(this.parent.view).d + "&City=" + WeShopReceiverAddressAddView.e(this.parent.view).e + "&District=" + WeShopReceiverAddressAddView.e(this.parent.view).f + "&postCode=" + WeShopReceiverAddressAddView.e(this.parent.view).j + "&address=" + URLEncoder.encode(WeShopReceiverAddressAddView.e(this.parent.view).g) + "&receiverName=" + URLEncoder.encode(WeShopReceiverAddressAddView.e(this.parent.view).c) + "&mobileNumber=" + WeShopReceiverAddressAddView.e(this.parent.view).i + "&areaCode=" + WeShopReceiverAddressAddView.e(this.parent.view).k + "&phoneNumber=" + WeShopReceiverAddressAddView.e(this.parent.view).l + "&phoneExt=" + WeShopReceiverAddressAddView.e(this.parent.view).m + "&IsDefault=" + WeShopReceiverAddressAddView.e(this.parent.view).b + ServerConfig.a(WeShopReceiverAddressAddView.a(this.parent.view));
                AddressSaveResult saveResult = new AddressSaveResult(HttpClient.a(WeShopReceiverAddressAddView.a(this.parent.view), addressSaveUrl, 0, true, false));
                // On a successful add, the returned id is stored in the record's a. The record is
                // then returned with result 10003.
                if (saveResult.b.a) {
                    Intent intent = new Intent();
                    WeShopReceiverAddressAddView.e(this.parent.view).a = saveResult.a;
                    intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.e(this.parent.view));
                    WeShopReceiverAddressAddView.a(this.parent.view).setResult(10003, intent);
                    WeShopReceiverAddressAddView.a(this.parent.view).finish();
                } else {
                    // The failure message is shown on the UI thread through a post.
                    WeShopReceiverAddressAddView.b(this.parent.view).post(new AddressSaveErrorPoster(this, saveResult));
                }
            } else {
                StatusResponse response = ApiClient.a(WeShopReceiverAddressAddView.a(this.parent.view), WeShopReceiverAddressAddView.e(this.parent.view));
                if (response.a) {
                    Intent data = new Intent();
                    data.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.e(this.parent.view));
                    // The update path returns result 10001 without touching the record's id, so
                    // callers can tell an update from an add.
                    WeShopReceiverAddressAddView.a(this.parent.view).setResult(10001, data);
                    WeShopReceiverAddressAddView.a(this.parent.view).finish();
                } else {
                    WeShopReceiverAddressAddView.b(this.parent.view).post(new AddressUpdateErrorPoster(this, response));
                }
            }
            this.parent.view.a.dismiss();
        } catch (Exception e) {
            this.parent.view.a.dismiss();
            e.printStackTrace();
        }
    }
}
