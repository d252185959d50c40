package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An entry of a list: its texts and image, how it looks, its picture and the actions it opens.
 */
public class CardInfo implements Serializable {
	public final String id;
	public final String title;
	public final String description;
	public final String imageUrl;
	/** How a gallery shows it; null for the plain banner. */
	public final Style style;
	public final Detail detail;
	public final ArrayList actions = new ArrayList();

	public CardInfo(JSONObject json) {
		// optString gives an empty string for a missing key, so these texts are never null.
		id = json.optString("ID");
		title = json.optString("Title");
		description = json.optString("Description");
		imageUrl = json.optString("ImageUrl");
		// Style and Detail stay null when their keys are missing, so readers must check both.
		style = json.has("Style") ? new Style(json.optJSONObject("Style")) : null;
		detail = json.has("Detail") ? new Detail(json.optJSONObject("Detail")) : null;
		JSONArray array = json.optJSONArray("Actions");
		// A missing Actions array leaves the list empty.
		for (int i = 0; array != null && i < array.length(); i++) {
			actions.add(new ActionItem(array.optJSONObject(i)));
		}
	}

	/** Type 1 shows the entry as goods with their price. */
	public static final class Style implements Serializable {
		/**
		 * optInt gives 0 when Type is missing.
		 */
		public final int type;
		public final Goods goods;

		Style(JSONObject json) {
			type = json.optInt("Type");
			// Goods is never null: without the key it is built from an empty object, so all its
			// texts are empty.
			goods = new Goods(json.has("Goods") ? json.optJSONObject("Goods") : new JSONObject());
		}
	}

	public static final class Goods implements Serializable {
		public final String imageUrl;
		public final String description;
		public final String price;
		public final String originalPrice;

		Goods(JSONObject json) {
			imageUrl = json.optString("ImageUrl");
			description = json.optString("Description");
			price = json.optString("Price");
			originalPrice = json.optString("OriginalPrice");
		}
	}

	/** What the entry's image shows in the image viewer, and the place it marks on a map. */
	public static final class Detail implements Serializable {
		public final Source source;
		public final MapItem mapItem;

		Detail(JSONObject json) {
			// Source is built even when the key is missing; its id is then empty, as a null object
			// gives "".
			source = new Source(json.optJSONObject("Source"));
			mapItem = json.has("MapItem") ? new MapItem(json.optJSONObject("MapItem")) : null;
		}
	}

	public static final class Source implements Serializable {
		public final String id;

		Source(JSONObject json) {
			id = json == null ? "" : json.optString("ID");
		}
	}
}
