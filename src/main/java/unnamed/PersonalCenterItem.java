package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A product as lists show it: pictures, title, price and the action that opens it.
 */
public final class PersonalCenterItem implements Serializable {
	public final ArrayList images = new ArrayList();
	public final String title;
	public final PriceInfo price;
	public final ActionItem actionItem;

	public PersonalCenterItem(JSONObject json) {
		JSONArray array = json.optJSONArray("Images");
		for (int i = 0; array != null && i < array.length(); i++) {
			images.add(array.optString(i));
		}
		title = json.optString("Title");
		price = json.has("Price") ? new PriceInfo(json.optJSONObject("Price")) : null;
		actionItem = new ActionItem(json.optJSONObject("Action") != null ? json.optJSONObject("Action") : new JSONObject());
	}
}
