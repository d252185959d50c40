package unnamed;

import org.json.JSONObject;

/**
 * A message of a conversation. One without an id (messageId 0) stands for the earlier messages
 * not loaded yet.
 */
public final class HistoryMessage {
	public int messageId;
	/** Sent by the user, not by the customer. */
	public boolean isSelf;
	public String avatarUrl;
	public String content;
	/** The time it was sent; emptied when it follows the message before closely. */
	public String time;
	/** The card (an order) that the message carries; 0 for none. */
	public int cardId;
	/** The sender. */
	public int userId;

	/**
	 * Every field stays at its default: ids 0, isSelf false, and strings null rather than empty.
	 */
	public HistoryMessage() {
	}

	public HistoryMessage(JSONObject json) {
		// Absent keys give 0, false and empty strings, unlike the empty constructor's nulls.
		messageId = json.optInt("ID");
		isSelf = json.optBoolean("IsSelf");
		avatarUrl = json.optString("Avatar");
		content = json.optString("Content");
		time = json.optString("Time");
		cardId = json.optInt("CardID");
		userId = json.optInt("UserID");
	}
}
