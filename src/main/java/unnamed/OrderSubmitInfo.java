package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * An order of one item before it is submitted: the item, its price for the receiver, the
 * receiver, the coupons it may use, the shop and the order's identity.
 */
public final class OrderSubmitInfo extends OrderSubmitResult {
	public OrderItemInfo item;
	public boolean hasReceiver;
	public ReceiverAddressData receiver;
	public final ArrayList coupons = new ArrayList();
	public final ArrayList shops = new ArrayList();
	public String orderIdentity;
	public String deliver;
	public ActionItem action;

	public OrderSubmitInfo(String text) throws JSONException {
		// The constructor of OrderSubmitResult has already read Discount, Freight and PriceInfo
		// from the same json.
		super(text);
		// Item, Receiver and Action are null when absent. hasReceiver comes from its own key and
		// is not derived from receiver.
		item = json.has("Item") ? new OrderItemInfo(json.getJSONObject("Item")) : null;
		hasReceiver = json.optBoolean("HasReceiver");
		receiver = json.has("Receiver") ? new ReceiverAddressData(json.getJSONObject("Receiver")) : null;
		JSONArray array = json.optJSONArray("Coupons");
		for (int i = 0; array != null && i < array.length(); i++) {
			// These are the order's coupons; each shop carries its own in OrderShopInfo.coupons.
			coupons.add(new CouponInfo(array.getJSONObject(i)));
		}
		array = json.optJSONArray("Shops");
		for (int i = 0; array != null && i < array.length(); i++) {
			shops.add(new OrderShopInfo(array.getJSONObject(i)));
		}
		orderIdentity = json.optString("OrderIdentity");
		deliver = json.optString("Deliver");
		action = json.has("Action") ? new ActionItem(json.getJSONObject("Action")) : null;
	}
}
