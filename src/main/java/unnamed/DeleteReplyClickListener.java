package unnamed;

import android.view.View;

/**
 * Deletes the reply of the row at the server, off the UI thread.
 */
final class DeleteReplyClickListener implements View.OnClickListener {
	final DetailReplyAdapter adapter;
	final ReplyItem item;
	final int position;

	DeleteReplyClickListener(DetailReplyAdapter adapter, ReplyItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// Each click starts a new thread of its own; nothing stops a second click from starting
		// another.
		new Thread(new DeleteReplyRunnable(this)).start();
	}
}
