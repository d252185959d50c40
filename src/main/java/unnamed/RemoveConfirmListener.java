package unnamed;

import android.content.DialogInterface;

/**
 * The removal of a list entry is confirmed: the server is asked in the background.
 */
final class RemoveConfirmListener implements DialogInterface.OnClickListener {
	final ListItemLongClickListener owner;

	RemoveConfirmListener(ListItemLongClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The server call runs on a new thread, so the click handler returns at once.
		new Thread(new RemoveRequest(this)).start();
	}
}
