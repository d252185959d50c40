package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A row of an order's details: an item (with its id), or the summary row (without).
 */
public final class OrderDetailItems implements Serializable {
	public final String itemId;
	public final String name;
	public final int quantity;
	public final String price;
	public final String imageUrl;
	public final String spec;
	public final String tag;
	/** What the item's buttons do. */
	public final ArrayList actions = new ArrayList();
	/** The item's own page. */
	public final ActionItem action;

	public OrderDetailItems(JSONObject json) throws JSONException {
		// Null, not "", marks the summary row, because it is built from an empty object.
		itemId = json.has("ItemID") ? json.getString("ItemID") : null;
		name = json.optString("Name");
		// This is 0 when Count is missing, as on the summary row.
		quantity = json.optInt("Count");
		price = json.optString("Price");
		imageUrl = json.optString("ImageUrl");
		spec = json.optString("Spec");
		tag = json.optString("Tag");
		JSONArray array = json.optJSONArray("Actions");
		for (int i = 0; array != null && i < array.length(); i++) {
			actions.add(new ActionItem(array.getJSONObject(i)));
		}
		// Null when there is no Action; OrderItemClickListener passes it on as it is.
		action = json.has("Action") ? new ActionItem(json.getJSONObject("Action")) : null;
	}
}
