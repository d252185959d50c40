package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A part of an order's price: the discounts that apply (count) and their amount, or the freight.
 */
public final class OrderFee implements Serializable {
	public int count;
	public PriceInfo amount;

	public OrderFee(JSONObject json) {
		count = json.optInt("Count");
		// amount is null without an Amount key, so read it only after checking; count is 0 when
		// missing.
		amount = json.has("Amount") ? new PriceInfo(json.optJSONObject("Amount")) : null;
	}
}
