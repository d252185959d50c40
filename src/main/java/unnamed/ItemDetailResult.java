package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An item's detail page: the goods with pictures, price, options and description, its replies,
 * the users who bought it and the page's settings.
 */
public final class ItemDetailResult extends ApiResponse {
	public final long id;
	public final Goods goods;
	public final Settings settings;
	public final ArrayList replies = new ArrayList();
	public final ArrayList users = new ArrayList();

	public ItemDetailResult(String text) throws JSONException {
		super(text);
		// A missing "Item" falls back to an empty object, so the id reads 0 and the goods stay
		// empty instead of failing.
		JSONObject item = json.optJSONObject("Item") != null ? json.optJSONObject("Item") : new JSONObject();
		id = item.optLong("ID");
		goods = new Goods(item);
		// A missing "Settings" falls back to an empty object, so every setting takes its default.
		settings = new Settings(json.optJSONObject("Settings") != null ? json.optJSONObject("Settings") : new JSONObject());
		JSONArray array = json.optJSONArray("Replies");
		// Absent arrays leave the lists empty. An element that is not an object throws
		// JSONException.
		for (int i = 0; array != null && i < array.length(); i++) {
			replies.add(new ReplyItem(array.getJSONObject(i)));
		}
		array = json.optJSONArray("Users");
		for (int i = 0; array != null && i < array.length(); i++) {
			users.add(new UserPicItem(array.getJSONObject(i)));
		}
	}

	/** The goods: pictures, title, price, options (their ids and names) and description. */
	public static final class Goods implements Serializable {
		public final ArrayList pics = new ArrayList();
		public final String title;
		public final String price;
		public final String description;
		public final ArrayList skus = new ArrayList();

		Goods(JSONObject item) {
			JSONArray array = item.optJSONArray("Pics");
			for (int i = 0; array != null && i < array.length(); i++) {
				pics.add(array.optString(i));
			}
			title = item.optString("Title");
			price = item.optString("Price");
			description = item.optString("Description");
			array = item.optJSONArray("Skus");
			for (int i = 0; array != null && i < array.length(); i++) {
				// Each option must be an object, since optJSONObject gives null otherwise.
				skus.add(new Sku(array.optJSONObject(i)));
			}
		}
	}

	/** An option of the goods. */
	public static final class Sku implements Serializable {
		public final int id;
		public final String name;

		Sku(JSONObject json) {
			id = json.optInt("ID");
			name = json.optString("Name");
		}
	}

	/** Whether the page shows the cart's count, and whether only as a badge without the number. */
	public static final class Settings implements Serializable {
		public final boolean showCartCount;
		public final boolean showBadge;

		Settings(JSONObject json) {
			// The count shows unless the server sends false; the badge stays off unless it sends
			// true.
			showCartCount = json.optBoolean("ShowCartCount", true);
			showBadge = json.optBoolean("ShowBadge");
		}
	}
}
