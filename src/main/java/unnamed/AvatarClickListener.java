/*
 * Builds an action of type 200009 whose parameter carries the sender's id, and opens it through
 * HtmlModeController on the adapter's activity.
 */
package unnamed;

import android.view.View;

/**
 * Opens the home page (200009) of the message's sender.
 */
final class AvatarClickListener implements View.OnClickListener {
	private MessageHistoryAdapter adapter;
	private HistoryMessage message;

	AvatarClickListener(MessageHistoryAdapter adapter, HistoryMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 200009;
		// For user id 42 the parameter reads "&hpUid=42".
		actionItem.actionParam = "&hpUid=" + message.userId;
		HtmlModeController.open(adapter.activity, actionItem, null);
	}
}
