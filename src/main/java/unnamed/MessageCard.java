package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A card that messages carry: an order with its picture, title, detail lines and the action that
 * opens it.
 */
public final class MessageCard {
	public final int id;
	public final String imageUrl;
	public final String title;
	public final Detail detail;
	public final ActionItem action;

	/**
	 * Missing keys give 0 or "" and never throw; a missing Detail gives empty text, and a missing
	 * Action is passed to ActionItem as null.
	 */
	public MessageCard(JSONObject json) {
		id = json.optInt("ID");
		imageUrl = json.optString("ImageUrl");
		title = json.optString("Title");
		detail = new Detail(json.optJSONArray("Detail"));
		action = new ActionItem(json.optJSONObject("Action"));
	}

	/** The lines of the card's detail. */
	public static final class Detail {
		private final StringBuilder text = new StringBuilder();

		Detail(JSONArray lines) {
			for (int i = 0; lines != null && i < lines.length(); i++) {
				// A newline goes between lines, none at the end: ["a", "b"] gives "a\nb".
				text.append(i > 0 ? "\n" : "").append(lines.optString(i));
			}
		}

		public String getText() {
			return text.toString();
		}
	}
}
