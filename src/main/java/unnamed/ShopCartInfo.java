package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The user's cart grouped by shop with the amounts the server worked out; as an order cart (with
 * cartId) also the receiver, the order's identity and its freight.
 */
public final class ShopCartInfo extends ApiResponse {
	public String cartId;
	public ActionItem action;
	public boolean hasReceiver;
	public ReceiverAddressData receiver;
	public String orderIdentity;
	public final ArrayList shops = new ArrayList();
	public int count;
	public double goodsTotal;
	public double discount;
	public double freight;

	/**
	 * Missing fields fall back to empty strings, false, 0 or null, and no "Shops" leaves the list
	 * empty; a shop entry that is not an object throws JSONException.
	 */
	public ShopCartInfo(String text) throws JSONException {
		super(text);
		cartId = json.optString("CartID");
		action = json.has("Action") ? new ActionItem(json.getJSONObject("Action")) : null;
		hasReceiver = json.optBoolean("HasReceiver");
		receiver = json.has("Receiver") ? new ReceiverAddressData(json.getJSONObject("Receiver")) : null;
		orderIdentity = json.optString("OrderIdentity");
		JSONArray array = json.optJSONArray("Shops");
		for (int i = 0; array != null && i < array.length(); i++) {
			shops.add(new OrderShopInfo(array.getJSONObject(i)));
		}
		count = json.optInt("Count");
		// The default 0 keeps a missing amount from becoming NaN, which optDouble gives without
		// one.
		goodsTotal = json.optDouble("GoodsTotal", 0);
		discount = json.optDouble("Discount", 0);
		freight = json.optDouble("Freight", 0);
	}
}
