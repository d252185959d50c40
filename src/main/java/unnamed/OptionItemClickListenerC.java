package unnamed;

import android.view.View;

/**
 * Checks for a newer version off the UI thread.
 */
final class OptionItemClickListenerC implements View.OnClickListener {
	final OptionListAdapter holder;

	OptionItemClickListenerC(OptionListAdapter holder) {
		this.holder = holder;
	}

	public final void onClick(View v) {
		// The check runs on a new thread because it goes to the network. Each click starts another
		// thread.
		new Thread(new UpdateCheckTask(this)).start();
	}
}
