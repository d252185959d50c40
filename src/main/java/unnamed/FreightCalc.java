package unnamed;

import org.json.JSONObject;

/**
 * A freight as worked out: code 1 a fee (message names the way of delivery), 0 free, -1 no
 * delivery (message says why).
 */
public final class FreightCalc {
	public int code;
	public String message;
	public PriceInfo fee;

	public FreightCalc(JSONObject json) {
		code = json.optInt("Code");
		message = json.optString("Message");
		// fee is null when the server sends no Fee; a missing Code reads as 0, free.
		fee = json.has("Fee") ? new PriceInfo(json.optJSONObject("Fee")) : null;
	}
}
