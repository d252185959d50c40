package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A conversation as the latest messages list shows it: the customer, the last message and the
 * number of messages not read yet.
 */
public final class LastMessage implements Serializable {
	public final int id;
	public final int customerId;
	public final String name;
	public final int unreadCount;
	public final String content;
	public final String time;
	public final String avatarUrl;
	/** The parameter that names the conversation in a request. */
	public final String queryString;

	public LastMessage(JSONObject json) {
		id = json.optInt("ID");
		customerId = json.optInt("CustomerID");
		name = json.optString("Name");
		// Missing numbers read as 0 and missing texts as empty strings.
		unreadCount = json.optInt("Unread");
		content = json.optString("Content");
		time = json.optString("Time");
		avatarUrl = json.optString("Avatar");
		// Built from the customer id: customer 42 gives "CustomerID=42", and a missing id gives
		// "CustomerID=0".
		queryString = "CustomerID=" + customerId;
	}
}
