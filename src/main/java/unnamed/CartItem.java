package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A row of the cart: a line of goods (title null), or with a title the note row closing a shop's
 * group, with the shop's amount in price.
 */
public final class CartItem implements Serializable {
	public String title;
	public double price;
	public String header;
	public int count;
	public String subtitle;
	/** The price of one piece. */
	public PriceInfo detailText;
	public boolean hasOptions;
	public int groupIndex;
	public int noteType;
	public String note;
	public int tagType;
	public String tag;
	/** The line's place in the user's cart, its stock, and whether it is chosen for the order. */
	public int index;
	public int stock;
	public boolean selected;

	/**
	 * For rows not read from JSON; every field starts at its default.
	 */
	public CartItem() {
	}

	public CartItem(JSONObject json) {
		index = json.optInt("Index");
		// The JSON Title goes into subtitle; title stays null, which marks a line of goods.
		subtitle = json.optString("Title");
		detailText = new PriceInfo(json.optJSONObject("Price"));
		count = json.optInt("Count");
		stock = json.optInt("Stock");
		selected = json.optBoolean("Selected");
		note = json.optString("Sku");
		// noteType and tagType are 1 exactly when their text is non-empty, 0 otherwise.
		noteType = note.equals("") ? 0 : 1;
		tag = json.optString("Tag");
		tagType = tag.equals("") ? 0 : 1;
	}
}
