/*
 * Sends the removal of the long-pressed entry to the server. On success, RemoveItemTask is posted
 * to the list view's handler to drop the entry. Otherwise the server's message, or the exception's
 * message, is shown through the same handler.
 */
package unnamed;

import android.app.Activity;

import cn.ralrotra.client3063901.view.CListView;

/**
 * Asks the server to remove the list entry; once removed, it leaves the list.
 */
final class RemoveRequest implements Runnable {
	final RemoveConfirmListener owner;

	RemoveRequest(RemoveConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// owner.owner reaches the ListItemLongClickListener, whose adapter and item identify the
		// list and the entry to remove.
		final CListView view = owner.owner.adapter.view;
		String message;
		try {
			StatusResponse status = ApiClient.removeListItem(owner.owner.adapter.context, CListView.getActionItem(view),
					owner.owner.item.id);
			if (status.success) {
				CListView.getHandler(view).post(new RemoveItemTask(this));
				return;
			}
			message = status.message;
		} catch (Exception e) {
			message = e.getMessage();
		}
		final String refusal = message;
		CListView.getHandler(view).post(new Runnable() {
			@Override
			public void run() {
				HtmlModeController.showMessage((Activity) owner.owner.adapter.context, refusal, null);
			}
		});
	}
}
