package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A shop's part of a cart or an order: its goods, the amounts the server worked out for them, its
 * freight and the coupons it takes.
 */
public final class OrderShopInfo implements Serializable {
	public int userId;
	public int payUserId;
	public String name;
	public String logo;
	public String address;
	public String shipTime;
	public String freightRule;
	public String promotion;
	/** What the shop's promotion takes off these goods; 0 when it does not apply. */
	public double cut;
	public int count;
	public double subtotal;
	public String freightLabel;
	public String freightText;
	/**
	 * items holds CartItem objects and coupons holds CouponInfo objects, in the server's order.
	 */
	public final ArrayList items = new ArrayList();
	public final ArrayList coupons = new ArrayList();

	public OrderShopInfo(JSONObject json) {
		// Missing int keys give 0 and missing strings give "".
		userId = json.optInt("UserId");
		payUserId = json.optInt("PayUserId");
		name = json.optString("Name");
		logo = json.optString("Logo");
		address = json.optString("Address");
		shipTime = json.optString("ShipTime");
		freightRule = json.optString("FreightRule");
		promotion = json.optString("Promotion");
		// A missing or non-numeric Cut or Subtotal gives 0, never NaN.
		cut = json.optDouble("Cut", 0);
		count = json.optInt("Count");
		subtotal = json.optDouble("Subtotal", 0);
		freightLabel = json.optString("FreightLabel");
		freightText = json.optString("FreightText");
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++) {
			// An entry that is not an object is passed as null.
			items.add(new CartItem(array.optJSONObject(i)));
		}
		array = json.optJSONArray("Coupons");
		for (int i = 0; array != null && i < array.length(); i++) {
			coupons.add(new CouponInfo(array.optJSONObject(i)));
		}
	}
}
