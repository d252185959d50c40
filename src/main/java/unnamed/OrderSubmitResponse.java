package unnamed;

import org.json.JSONException;

/**
 * The server's answer to a submitted order: its trade id (tid, or tradeIds for the orders of a
 * cart) and whether it is to be paid now, with the ways to pay.
 */
public final class OrderSubmitResponse extends ApiResponse {
	public long tid;
	public String tradeIds;
	public boolean needPay;
	public String payTypes;

	public OrderSubmitResponse(String text) throws JSONException {
		super(text);
		// tid is 0 and tradeIds is "" when their keys are missing; an answer may set either one.
		tid = json.optLong("TID");
		tradeIds = json.optString("TIDs");
		needPay = json.optBoolean("NeedPay");
		payTypes = json.optString("PayTypeList");
	}
}
