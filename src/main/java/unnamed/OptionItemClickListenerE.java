/*
 * Asks for confirmation before account management runs: yes hands this listener to
 * AccountManageClickListener, and no only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3063901.R;

/**
 * Asks before it opens the account management.
 */
final class OptionItemClickListenerE implements View.OnClickListener {
	/**
	 * Package-visible and final, unlike the private holder of the listeners that start an activity
	 * straight away.
	 */
	final OptionListAdapter holder;

	OptionItemClickListenerE(OptionListAdapter holder) {
		this.holder = holder;
	}

	public final void onClick(View v) {
		new AlertDialog.Builder(holder.activity).setTitle(R.string.alert_dialog_title)
				.setMessage(R.string.account_prompt)
				.setPositiveButton(R.string.alert_dialog_yes, new AccountManageClickListener(this))
				.setNegativeButton(R.string.alert_dialog_no, null).show();
	}
}
