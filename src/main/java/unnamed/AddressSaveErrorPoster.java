package unnamed;

import cn.ralrotra.client3063901.view.WeShopReceiverAddressAddView;

final class AddressSaveErrorPoster implements Runnable {
    private AddressSaveTask task;
    private AddressSaveResult result;

    AddressSaveErrorPoster(AddressSaveTask addressSaveTask, AddressSaveResult saveResult) {
        this.task = addressSaveTask;
        this.result = saveResult;
    }

    @Override
    public final void run() {
        // Shows the add response's status message through the view's showMessage helper, on the UI thread.
        WeShopReceiverAddressAddView.showMessage(this.task.parent.view, WeShopReceiverAddressAddView.getActivity(this.task.parent.view), this.result.status.message);
    }
}
