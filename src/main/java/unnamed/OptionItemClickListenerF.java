/*
 * Starts the registration activity for a result, from the adapter's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.RegActivity;

/**
 * Opens the registration page.
 */
final class OptionItemClickListenerF implements View.OnClickListener {
	private OptionListAdapter holder;

	OptionItemClickListenerF(OptionListAdapter holder) {
		this.holder = holder;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(holder.activity, RegActivity.class);
		intent.putExtra("isExtends", true);
		// Request code 1, the same as login, so the result does not tell the two apart.
		holder.activity.startActivityForResult(intent, 1);
	}
}
