/*
 * Starts the payment for the tapped option according to its type code. Types 1 to 5 can each send
 * a PayTask3 order request built from the activity's tids and tid. Types 2 to 4 always send it
 * after showing a loading dialog. Type 1 sends it only if PayServiceChecker approves, and type 5
 * only if the plugin check succeeds, otherwise it prompts a plugin download. Other codes do
 * nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.WeShopPayActivity;

final class PayItemClickListener implements android.view.View.OnClickListener {
	private PayItemAdapter adapter;
	private int position;
	PayItemClickListener(PayItemAdapter pAdapter, int pPosition) {
		adapter = pAdapter;
		position = pPosition;
	}
	public final void onClick(View paramView) {
		switch (((PayItem) adapter.items.get(position)).type) {
		// Type 1 shows no loading dialog here; PayTask3 may put up a paying dialog once the mobile
		// payment starts.
		case 1:
			if (new PayServiceChecker(adapter.activity).check()) {
				new PayTask3(adapter.activity, WeShopPayActivity.getTids(adapter.activity),WeShopPayActivity.getTid(adapter.activity),
						adapter.context, ((PayItem) adapter.items.get(position)).type).execute();
			}
			break;
		case 2:

			WeShopPayActivity.setLoadingDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(R.string.paying_tip)));
			new PayTask3(adapter.activity, WeShopPayActivity.getTids(adapter.activity),WeShopPayActivity.getTid(adapter.activity),
					adapter.context, ((PayItem) adapter.items.get(position)).type).execute();

			break;
		case 3:

			// Types 3 and 4 show the processing text instead of the paying text.
			WeShopPayActivity.setLoadingDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(R.string.c_processing)));
			new PayTask3(adapter.activity, WeShopPayActivity.getTids(adapter.activity),WeShopPayActivity.getTid(adapter.activity),
					adapter.context, ((PayItem) adapter.items.get(position)).type).execute();

			break;
		case 4:

			WeShopPayActivity.setLoadingDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(R.string.c_processing)));
			new PayTask3(adapter.activity,WeShopPayActivity.getTids(adapter.activity), WeShopPayActivity.getTid(adapter.activity),
					adapter.context, ((PayItem) adapter.items.get(position)).type).execute();

			break;
		case 5:
			// The check result is stored on the activity first and then read back to pick the
			// branch.
			WeShopPayActivity.setPluginReady(adapter.activity, WeShopPayActivity.checkPlugin(adapter.activity, adapter.activity, adapter.activity.getString(R.string.paramInfo)));
			if (WeShopPayActivity.isPluginReady(adapter.activity)) {

				WeShopPayActivity.setLoadingDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(R.string.paying_tip)));
				new PayTask3(adapter.activity, WeShopPayActivity.getTids(adapter.activity),WeShopPayActivity.getTid(adapter.activity),
					adapter.context, ((PayItem) adapter.items.get(position)).type).execute();
			} else{
				adapter.activity.promptPluginDownload();
			}
			break;
		}
	}
}
