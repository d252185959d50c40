/*
 * Runs PayTask2 with the activity's action item for the tapped option. Type 1 goes ahead only if
 * PayServiceChecker approves, and shows no dialog. Type 2 first puts up a paying dialog on the
 * activity. Any other type code is ignored.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.ralrotra.client3063901.PaylistActivity;
import cn.ralrotra.client3063901.R;

final class PaylistItemClickListener implements android.view.View.OnClickListener {
	private PaylistAdapter adapter;
	private int position;

	PaylistItemClickListener(PaylistAdapter pAdapter, int pPosition) {
		adapter = pAdapter;
		position = pPosition;
	}

	public final void onClick(View paramView) {
		switch (((PaylistItem) adapter.items.get(position)).type) {
		case 1:
			if (new PayServiceChecker(adapter.activity).check())
				new PayTask2(adapter.activity, adapter.activity.actionItem, adapter.context,
						((PaylistItem) adapter.items.get(position)).type).execute();
			break;
		case 2:

			PaylistActivity.setLoadingDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity
							.getString(R.string.paying_tip)));
			new PayTask2(adapter.activity, adapter.activity.actionItem, adapter.context,
					((PaylistItem) adapter.items.get(position)).type).execute();
			break;
		}
	}
}
