package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A coupon that an order may use: type 1 takes amount off above threshold, type 3 takes amount
 * off, type 0 is the choice of no coupon.
 */
public final class CouponInfo implements Serializable {
	public int type;
	public int id;
	public boolean selected;
	public PriceInfo amount;
	public PriceInfo threshold;

	public CouponInfo(JSONObject json) {
		// optInt gives 0 for a missing Type, which reads as the no-coupon choice.
		type = json.optInt("Type");
		id = json.optInt("ID");
		selected = json.optBoolean("Selected");
		// Missing Amount or Threshold objects are passed on as null.
		amount = new PriceInfo(json.optJSONObject("Amount"));
		threshold = new PriceInfo(json.optJSONObject("Threshold"));
	}
}
