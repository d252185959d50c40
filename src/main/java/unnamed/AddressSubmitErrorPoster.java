package unnamed;

import cn.ralrotra.client3063901.view.WeShopReceiverAddressDetailView;

/**
 * Shows why the address could not be made the default one, on the UI thread.
 */
final class AddressSubmitErrorPoster implements Runnable {
	private AddressSubmitTask task;
	private StatusResponse response;

	AddressSubmitErrorPoster(AddressSubmitTask task, StatusResponse response) {
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run() {
		// Runs on the activity of the parent's view and passes the whole response along with its
		// message.
		HtmlModeController.showMessage(WeShopReceiverAddressDetailView.getActivity(this.task.parent.view), this.response.message,
				this.response);
	}
}
