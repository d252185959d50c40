package unnamed;

import org.json.JSONException;

/**
 * The user's numbers of orders in each state that the user info page shows.
 */
public final class OrderCountResult extends ApiResponse {
	public final int payCount;
	public final int deliverCount;
	public final int receiveCount;
	public final int commentCount;
	public final int refundCount;

	/**
	 * Each count is 0 when its key is missing, as in a refused answer. Zeros alone do not mean
	 * that the user has no orders.
	 */
	public OrderCountResult(String text) throws JSONException {
		super(text);
		payCount = json.optInt("PayCount");
		deliverCount = json.optInt("DeliverCount");
		receiveCount = json.optInt("ReceiveCount");
		commentCount = json.optInt("CommentCount");
		refundCount = json.optInt("RefundCount");
	}
}
