/*
 * Builds a list order from its JSON: missing numbers become 0, missing texts empty, and missing
 * item or action arrays leave empty lists.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order as the list shows it: its shop, state, items and the actions that it offers.
 */
public final class OrderInfo implements Serializable {
	public final long id;
	public final String shopName;
	public final String shopUrl;
	/** The seller's user id. */
	public final long userId;
	public final OrderState state;
	public final ArrayList items = new ArrayList();
	public final ArrayList actions = new ArrayList();

	public OrderInfo(JSONObject json) throws JSONException {
		// An absent TID gives 0, and that 0 is then stamped on every item.
		id = json.optLong("TID");
		shopName = json.optString("ShopName");
		shopUrl = json.optString("ShopUrl");
		userId = json.optLong("SellerID");
		state = new OrderState(json.optString("StateText"));
		JSONArray array = json.optJSONArray("Items");
		// getJSONObject throws JSONException when an element is not an object, which fails the
		// whole order.
		for (int i = 0; array != null && i < array.length(); i++) {
			// Each item keeps this order's id, so it can be used without its parent order.
			items.add(new OrderItem(array.getJSONObject(i), id));
		}
		array = json.optJSONArray("Actions");
		for (int i = 0; array != null && i < array.length(); i++) {
			actions.add(new ActionItem(array.getJSONObject(i)));
		}
	}
}
