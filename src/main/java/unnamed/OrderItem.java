package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An item of an order in the order list.
 */
public final class OrderItem implements Serializable {
	public final long itemId;
	public final long orderId;
	public final String imageUrl;
	public final String price;

	public OrderItem(JSONObject json, long orderId) {
		itemId = json.optLong("ItemID");
		// The order id comes from the caller, not from the item's JSON.
		this.orderId = orderId;
		imageUrl = json.optString("ImageUrl");
		price = json.optString("Price");
	}
}
