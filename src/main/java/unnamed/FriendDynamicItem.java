package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A dynamic of a friend: its title and the products it shows.
 */
public final class FriendDynamicItem implements Serializable {
	public final String title;
	public final Content content;

	public FriendDynamicItem(JSONObject json) {
		title = json.optString("Title");
		content = new Content(json.optJSONObject("Content"));
	}

	public static final class Content implements Serializable {
		public final ArrayList products;

		Content(JSONObject json) {
			products = PersonalCenterItem.list(json == null ? null : json.optJSONArray("Products"));
		}
	}
}
