package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A shop near the user: where it is, when it is open, how far it is and its discount.
 */
public final class ShopInfo implements Serializable {
	public final int id;
	public final String name;
	public final String imageUrl;
	public final String businessHours;
	/**
	 * Kept as the server's text, not a number.
	 */
	public final String distance;
	public final int discountType;
	public final String discountText;
	public final String district;
	public final String address;
	public final String phone;
	public final String webUrl;

	/**
	 * Every field is optional: a missing number reads 0 and a missing text reads as an empty
	 * string, so the constructor never throws.
	 */
	public ShopInfo(JSONObject json) {
		id = json.optInt("ID");
		name = json.optString("Name");
		imageUrl = json.optString("ImageUrl");
		businessHours = json.optString("BusinessHours");
		distance = json.optString("Distance");
		discountType = json.optInt("DiscountType");
		discountText = json.optString("DiscountText");
		district = json.optString("District");
		address = json.optString("Address");
		phone = json.optString("Phone");
		webUrl = json.optString("WebUrl");
	}
}
