/*
 * Carries a failed StatusResponse from the update path of AddressSaveTask onto the UI thread.
 * There, run shows its message through the add view's showMessage helper, using the view's
 * activity.
 */
package unnamed;

import cn.ralrotra.client3063901.view.WeShopReceiverAddressAddView;

final class AddressUpdateErrorPoster implements Runnable {
    private AddressSaveTask task;
    private StatusResponse result;

    AddressUpdateErrorPoster(AddressSaveTask addressSaveTask, StatusResponse response) {
        this.task = addressSaveTask;
        this.result = response;
    }

    @Override
    public final void run() {
        // Shows the update response's message. Add failures go through AddressSaveErrorPoster
        // instead.
        WeShopReceiverAddressAddView.showMessage(this.task.parent.view, WeShopReceiverAddressAddView.getActivity(this.task.parent.view), this.result.message);
    }
}
