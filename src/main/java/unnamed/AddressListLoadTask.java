/*
 * Creating the task shows a loading dialog at once. The background step fetches the receiver
 * addresses and turns any exception into null. The result step runs on the UI thread: it dismisses
 * the dialog, then either shows an error or starts the base activity with the action and the
 * addresses as extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;

/**
 * Loads the user's receiver addresses, then opens the address list (210) with them: mode 1 for a
 * result under request code 60234, otherwise plainly.
 */
public final class AddressListLoadTask extends AsyncTask {
	private final Context context;
	private final ActionItem item;
	private final int mode;
	private final LoadingDialog dialog;

	public AddressListLoadTask(Context context, ActionItem item, int mode) {
		this.context = context;
		this.item = item;
		this.mode = mode;
		dialog = LoadingDialog.create(context);
		dialog.show();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		try {
			return ApiClient.loadReceiverInfo(context);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		dialog.dismiss();
		ReceiverAddress addresses = (ReceiverAddress) result;
		// A null result means the request threw and is shown as a connection failure. A refused
		// answer shows the server's own message. Either way, context must be an Activity.
		if (addresses == null || !addresses.status.success) {
			HtmlModeController.showMessage((Activity) context,
					addresses == null ? context.getString(R.string.connect_failed) : addresses.status.message, null);
			return;
		}
		Intent intent = new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("ReceiverInfo", addresses);
		if (mode == 1) {
			((Activity) context).startActivityForResult(intent, 60234);
		} else {
			context.startActivity(intent);
		}
	}
}
