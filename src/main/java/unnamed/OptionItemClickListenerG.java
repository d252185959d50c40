/*
 * Asks for confirmation before logging out: yes hands this listener to LogoutClickListener, and no
 * only closes the dialog with nothing done.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3063901.R;

/**
 * Asks before it logs out.
 */
final class OptionItemClickListenerG implements View.OnClickListener {
	/**
	 * Package-visible and final, so code given this listener can reach the adapter.
	 */
	final OptionListAdapter holder;

	OptionItemClickListenerG(OptionListAdapter holder) {
		this.holder = holder;
	}

	public final void onClick(View v) {
		new AlertDialog.Builder(holder.activity).setTitle(R.string.alert_dialog_title)
				.setMessage(R.string.logout_prompt)
				.setPositiveButton(R.string.alert_dialog_yes, new LogoutClickListener(this))
				.setNegativeButton(R.string.alert_dialog_no, null).show();
	}
}
