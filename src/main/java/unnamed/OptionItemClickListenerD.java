/*
 * Starts the login activity for a result, from the adapter's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.LoginActivity;

/**
 * Opens the login page.
 */
final class OptionItemClickListenerD implements View.OnClickListener {
	private OptionListAdapter holder;

	OptionItemClickListenerD(OptionListAdapter holder) {
		this.holder = holder;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(holder.activity, LoginActivity.class);
		intent.putExtra("isExtends", true);
		// Request code 1 is the same one the registration listener uses, so both come back under
		// one code.
		holder.activity.startActivityForResult(intent, 1);
	}
}
