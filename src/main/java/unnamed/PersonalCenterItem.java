package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A product as a user's page shows it: title, price, picture and the action that opens it.
 */
public final class PersonalCenterItem implements Serializable {
	public final String title;
	public final String price;
	public final String imageUrl;
	public final ActionItem actionItem;

	public PersonalCenterItem(JSONObject json) {
		title = json.optString("Title");
		price = json.optString("Price");
		imageUrl = json.optString("ImageUrl");
		actionItem = new ActionItem(json.optJSONObject("Action"));
	}

	static ArrayList list(JSONArray array) {
		ArrayList items = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new PersonalCenterItem(array.optJSONObject(i)));
		}
		return items;
	}
}
