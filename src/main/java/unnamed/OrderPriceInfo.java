package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The order's amounts: its total and the order-level coupon, as text.
 */
public final class OrderPriceInfo implements Serializable {
	public OrderSubmitAmounts amounts;

	public OrderPriceInfo(JSONObject json) {
		JSONObject values = json.optJSONObject("Amounts");
		// Without Amounts, amounts stays null.
		if (values != null) {
			amounts = new OrderSubmitAmounts(null);
			amounts.amount = values.optString("Amount");
			amounts.coupon = values.optString("Coupon");
		}
	}
}
