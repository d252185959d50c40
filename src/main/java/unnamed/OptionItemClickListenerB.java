/*
 * Starts the user info activity from the activity of the shared option list adapter, which serves
 * as both context and starter.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.UserInfoActivity;

/**
 * Opens the user info page.
 */
final class OptionItemClickListenerB implements View.OnClickListener {
	private OptionListAdapter holder;

	OptionItemClickListenerB(OptionListAdapter holder) {
		this.holder = holder;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(holder.activity, UserInfoActivity.class);
		// The same flag is set on the login and registration intents too.
		intent.putExtra("isExtends", true);
		holder.activity.startActivity(intent);
	}
}
