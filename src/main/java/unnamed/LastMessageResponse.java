/*
 * Parses a page of latest messages: each Items entry becomes a LastMessage, kept in order, and the
 * paging is read from the Paging object.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * A page of the latest messages: one conversation each.
 */
public final class LastMessageResponse extends ApiResponse {
	public final ArrayList<LastMessage> messages = new ArrayList<LastMessage>();
	public final PageInfo paging;

	public LastMessageResponse(String text) throws JSONException {
		super(text);
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++) {
			messages.add(new LastMessage(array.getJSONObject(i)));
		}
		// optJSONObject gives null when Paging is absent, so PageInfo then receives null.
		paging = new PageInfo(json.optJSONObject("Paging"));
	}
}
