package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * An order's details: its state, its rows (the items, then one summary row), the receiver and
 * the amounts, and the actions that the order offers.
 */
public final class OrderDetailInfo extends ApiResponse {
	public final OrderState state;
	/**
	 * Always ends with one summary row that has no ItemID, so it is never empty. Any rows before
	 * it are the items.
	 */
	public final ArrayList items = new ArrayList();
	public final ArrayList actions = new ArrayList();
	public final String receiverName;
	public final String receiverPhone;
	public final String receiverAddress;
	public final String freight;
	public final String totalPrice;

	public OrderDetailInfo(String text) throws JSONException {
		super(text);
		state = new OrderState(json.optString("StateText"));
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++) {
			// Entries must be objects; otherwise getJSONObject throws JSONException.
			items.add(new OrderDetailItems(array.getJSONObject(i)));
		}
		// the summary row closes the list
		items.add(new OrderDetailItems(new JSONObject()));
		array = json.optJSONArray("Actions");
		for (int i = 0; array != null && i < array.length(); i++) {
			actions.add(new ActionItem(array.getJSONObject(i)));
		}
		JSONObject receiver = json.optJSONObject("Receiver");
		// A missing Receiver gives "" for all three fields, never null.
		receiverName = receiver == null ? "" : receiver.optString("Name");
		receiverPhone = receiver == null ? "" : receiver.optString("Phone");
		receiverAddress = receiver == null ? "" : receiver.optString("Address");
		// The amounts are kept as the server's text, not as numbers; each is "" when missing.
		freight = json.optString("Freight");
		totalPrice = json.optString("Total");
	}
}
