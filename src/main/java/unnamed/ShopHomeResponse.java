/*
 * Parses a shop's home answer. Name and phone come from the Shop object, and each entry of
 * Categories becomes a CityItem.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A shop's home page: its name, phone and the categories of its items.
 */
public final class ShopHomeResponse extends ApiResponse {
	public final String name;
	public final String phone;
	public final ArrayList categories = new ArrayList();

	public ShopHomeResponse(String text) throws JSONException {
		super(text);
		// A missing Shop object is replaced by an empty one, so name and phone become empty text
		// instead of the parse throwing.
		JSONObject shop = json.optJSONObject("Shop") != null ? json.optJSONObject("Shop") : new JSONObject();
		name = shop.optString("Name");
		phone = shop.optString("Phone");
		JSONArray array = json.optJSONArray("Categories");
		for (int i = 0; array != null && i < array.length(); i++) {
			// getJSONObject throws on an entry that is not an object, which fails the whole parse.
			categories.add(new CityItem(array.getJSONObject(i)));
		}
	}
}
