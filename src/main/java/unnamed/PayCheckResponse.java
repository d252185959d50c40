package unnamed;

import org.json.JSONException;

/**
 * The server's answer whether the orders are paid.
 */
public final class PayCheckResponse extends ApiResponse {
	public boolean paid;

	public PayCheckResponse(String text) throws JSONException {
		super(text);
		// A missing "Paid" reads as false, the same as unpaid.
		paid = json.optBoolean("Paid");
	}
}
