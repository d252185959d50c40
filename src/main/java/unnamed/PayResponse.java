package unnamed;

import org.json.JSONException;

/**
 * The server's payment request: what the way to pay is handed ("PayInfo": the pay app's order,
 * UnionPay's trade number, the web payment's address or the pay plug-in's request) and the key
 * that the pay app's answer is signed with ("VerifyKey").
 */
public final class PayResponse extends ApiResponse {
	public String payInfo;
	public String verifyKey;

	public PayResponse(String text) throws JSONException {
		super(text);
		// A missing "PayInfo" gives null, not an empty string.
		payInfo = json.optString("PayInfo", null);
		// Unlike payInfo, a missing "VerifyKey" gives "" rather than null.
		verifyKey = json.optString("VerifyKey");
	}
}
