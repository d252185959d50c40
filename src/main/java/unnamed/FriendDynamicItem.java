package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A dynamic of a friend: who, when, what (a text, pictures) and what it opens. Type 4 shares a
 * content, the target of its detail. As a section of the user's info, its title and products.
 */
public final class FriendDynamicItem implements Serializable {
	public final int type;
	public final String nickname;
	public final String avatarUrl;
	public final String time;
	public final String title;
	public final String text;
	public final String comment;
	/**
	 * Never null: empty when the server sends no Images.
	 */
	public final ArrayList images = new ArrayList();
	/** The action that the dynamic opens, or null. */
	public final ActionItem detail;
	/** The products that a section of the user's info lists. */
	public final Content content;

	public FriendDynamicItem(JSONObject json) {
		// A missing Type reads as 0.
		type = json.optInt("Type");
		nickname = json.optString("NickName");
		avatarUrl = json.optString("Avatar");
		time = json.optString("Time");
		title = json.optString("Title");
		text = json.optString("Text");
		comment = json.optString("Comment");
		JSONArray array = json.optJSONArray("Images");
		for (int i = 0; array != null && i < array.length(); i++) {
			images.add(array.optString(i));
		}
		// null without Detail; the adapter then sets no click listener on the row.
		detail = json.has("Detail") ? new ActionItem(json.optJSONObject("Detail")) : null;
		// content is always built, even without Content; products then come from a null array.
		content = new Content(json.optJSONObject("Content"));
	}

	public static final class Content implements Serializable {
		public final ArrayList products;

		Content(JSONObject json) {
			// A missing Content passes null on to PersonalCenterItem.list.
			products = PersonalCenterItem.list(json == null ? null : json.optJSONArray("Products"));
		}
	}

}
