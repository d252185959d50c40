/*
 * Parses a friends' feed response: each entry of Items becomes a FriendDynamicItem in order, and
 * Paging gives the page position.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * A page of the friends' feed.
 */
public final class FriendDynamicPage extends ApiResponse {
	public final ArrayList items = new ArrayList();
	public final PageInfo paging;

	public FriendDynamicPage(String text) throws JSONException {
		super(text);
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++) {
			// A non-object entry makes getJSONObject throw, so the whole page fails.
			items.add(new FriendDynamicItem(array.getJSONObject(i)));
		}
		paging = new PageInfo(json.optJSONObject("Paging"));
	}
}
