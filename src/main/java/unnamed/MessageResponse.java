package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * An answer of a conversation: a page of its messages (newest first) with the cards that they
 * carry, or the one message just sent.
 */
public final class MessageResponse extends ApiResponse {
	public final ArrayList<HistoryMessage> messages = new ArrayList<HistoryMessage>();
	public final ArrayList<MessageCard> cards = new ArrayList<MessageCard>();
	public final PageInfo paging;
	public final HistoryMessage message;

	/**
	 * Each list stays empty when its key is missing; an entry that is not an object makes
	 * getJSONObject throw JSONException.
	 */
	public MessageResponse(String text) throws JSONException {
		super(text);
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++) {
			messages.add(new HistoryMessage(array.getJSONObject(i)));
		}
		array = json.optJSONArray("Cards");
		for (int i = 0; array != null && i < array.length(); i++) {
			cards.add(new MessageCard(array.getJSONObject(i)));
		}
		paging = new PageInfo(json.optJSONObject("Paging"));
		// Null unless the answer carries "Message".
		message = json.has("Message") ? new HistoryMessage(json.getJSONObject("Message")) : null;
	}
}
