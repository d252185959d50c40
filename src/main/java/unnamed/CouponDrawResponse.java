package unnamed;

import org.json.JSONException;

/**
 * Answer to the exchange of a coupon code: the coupon drawn.
 */
public final class CouponDrawResponse extends ApiResponse {
	public final CouponItem data;

	public CouponDrawResponse(String text) throws JSONException {
		super(text);
		// Null when the answer carries no Coupon key.
		data = json.has("Coupon") ? new CouponItem(json.getJSONObject("Coupon")) : null;
	}
}
