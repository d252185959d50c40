/*
 * Opens the tapped conversation in BaseActivity with the LastMessage as extra "MessageCustomer",
 * started for result code 60234 through the adapter's activity, so that activity hears when it
 * closes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.BaseActivity;

/**
 * Opens the conversation's history; its page answers 60235 when it closes.
 */
final class LastMessageClickListener implements View.OnClickListener {
	private LastMessageAdapter adapter;
	private LastMessage message;

	LastMessageClickListener(LastMessageAdapter adapter, LastMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public final void onClick(View v) {
		adapter.activity.startActivityForResult(
				new Intent(adapter.activity, BaseActivity.class).putExtra("MessageCustomer", message), 60234);
	}
}
