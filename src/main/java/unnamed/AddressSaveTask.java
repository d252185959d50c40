/*
 * Runs on a worker thread started by AddressSaveClickListener and saves the receiver that the form
 * filled in, either as a new record or as an update. On success it puts the receiver under
 * "ReceiverInfo", sets the activity result and finishes the activity. On failure it posts an error
 * poster to the view's handler, so the message is shown on the UI thread. The loading dialog shown
 * by the listener is dismissed after either path and also when an exception is caught.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3063901.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class AddressSaveTask implements Runnable {
    final AddressSaveClickListener parent;

    AddressSaveTask(AddressSaveClickListener addressSaveClickListener) {
        this.parent = addressSaveClickListener;
    }

    @Override
    public final void run() {
        try {
            // When isModify is false, the address is added through a query URL. When it is true, the
            // whole record is sent through ApiClient.updateReceiver.
            if (!WeShopReceiverAddressAddView.isModify(this.parent.view)) {
                // Only the street and the receiver name are URL-encoded, and the other values are
                // appended as they are. For provinceId 1, cityId 2 and areaId 3, the query begins
                // "?Province=1&City=2&District=3", and getCommonParams is appended last.
                String addressSaveUrl = (ServerConfig.getServerUrl(WeShopReceiverAddressAddView.getActivity(this.parent.view), "") + "/weshop/user/WsReceiverAdd." + ServerConfig.extension) + "?Province=" + WeShopReceiverAddressAddView.getReceiver(this.parent.view).provinceId + "&City=" + WeShopReceiverAddressAddView.getReceiver(this.parent.view).cityId + "&District=" + WeShopReceiverAddressAddView.getReceiver(this.parent.view).areaId + "&postCode=" + WeShopReceiverAddressAddView.getReceiver(this.parent.view).postCode + "&address=" + URLEncoder.encode(WeShopReceiverAddressAddView.getReceiver(this.parent.view).street) + "&receiverName=" + URLEncoder.encode(WeShopReceiverAddressAddView.getReceiver(this.parent.view).name) + "&mobileNumber=" + WeShopReceiverAddressAddView.getReceiver(this.parent.view).mobile + "&areaCode=" + WeShopReceiverAddressAddView.getReceiver(this.parent.view).areaCode + "&phoneNumber=" + WeShopReceiverAddressAddView.getReceiver(this.parent.view).phone + "&phoneExt=" + WeShopReceiverAddressAddView.getReceiver(this.parent.view).phoneExt + "&IsDefault=" + WeShopReceiverAddressAddView.getReceiver(this.parent.view).isDefault + ServerConfig.getCommonParams(WeShopReceiverAddressAddView.getActivity(this.parent.view));
                // AddressSaveResult is built from the response and supplies the status and id used
                // below.
                AddressSaveResult saveResult = new AddressSaveResult(HttpClient.request(WeShopReceiverAddressAddView.getActivity(this.parent.view), addressSaveUrl, 0, true, false));
                // On a successful add, the returned id is stored in the record's id. The record is
                // then returned with result 10003.
                if (saveResult.status.success) {
                    Intent intent = new Intent();
                    WeShopReceiverAddressAddView.getReceiver(this.parent.view).id = saveResult.id;
                    intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiver(this.parent.view));
                    WeShopReceiverAddressAddView.getActivity(this.parent.view).setResult(10003, intent);
                    WeShopReceiverAddressAddView.getActivity(this.parent.view).finish();
                } else {
                    WeShopReceiverAddressAddView.getHandler(this.parent.view).post(new AddressSaveErrorPoster(this, saveResult));
                }
            } else {
                StatusResponse response = ApiClient.updateReceiver(WeShopReceiverAddressAddView.getActivity(this.parent.view), WeShopReceiverAddressAddView.getReceiver(this.parent.view));
                if (response.success) {
                    Intent data = new Intent();
                    data.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiver(this.parent.view));
                    // Updates return result code 10001 and adds return 10003, so a caller reading
                    // the result can tell the two paths apart by that code.
                    WeShopReceiverAddressAddView.getActivity(this.parent.view).setResult(10001, data);
                    WeShopReceiverAddressAddView.getActivity(this.parent.view).finish();
                } else {
                    WeShopReceiverAddressAddView.getHandler(this.parent.view).post(new AddressUpdateErrorPoster(this, response));
                }
            }
            this.parent.view.loadingDialog.dismiss();
        } catch (Exception e) {
            this.parent.view.loadingDialog.dismiss();
            e.printStackTrace();
        }
    }
}
