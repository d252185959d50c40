package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An entry of a card list, a product of a user's page or of a shop: its images, title and
 * price, and the action it opens.
 */
public final class PersonalCenterItem implements Serializable {
	public final ArrayList images = new ArrayList();
	public final String title;
	/** null when the entry has no price. */
	public final Price price;
	public final ActionItem actionItem;

	public PersonalCenterItem(JSONObject json) {
		JSONArray array = json.optJSONArray("Images");
		// A missing "Images" array leaves images empty.
		for (int i = 0; array != null && i < array.length(); i++) {
			images.add(array.optString(i));
		}
		title = json.optString("Title");
		// Only the key's presence counts: a present but empty "Price" still makes a Price.
		price = json.has("Price") ? new Price(json.optString("Price")) : null;
		// With no "Link", the action is built from an empty object.
		actionItem = new ActionItem(json.has("Link") ? json.optJSONObject("Link") : new JSONObject());
	}

	static ArrayList list(JSONArray array) {
		ArrayList items = new ArrayList();
		// A null array gives an empty list.
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new PersonalCenterItem(array.optJSONObject(i)));
		}
		return items;
	}

	public static final class Price implements Serializable {
		private final String value;

		Price(String value) {
			this.value = value;
		}

		/** The price as shown: two decimals behind the yuan mark. */
		public String getText() {
			return "\u00a5" + DensityUtil.formatPrice(value);
		}
	}
}
