package unnamed;

import org.json.JSONException;

/**
 * The price of an order of one item as the server works it out for a count and a receiver; a
 * refused answer has none.
 */
public class OrderSubmitResult extends ApiResponse {
	public OrderFee discount;
	public OrderFee freight;
	public OrderPriceInfo priceInfo;

	public OrderSubmitResult(String text) throws JSONException {
		super(text);
		// Each part is null when absent, as in a refused answer, so check it before reading.
		discount = json.has("Discount") ? new OrderFee(json.getJSONObject("Discount")) : null;
		freight = json.has("Freight") ? new OrderFee(json.getJSONObject("Freight")) : null;
		priceInfo = json.has("PriceInfo") ? new OrderPriceInfo(json.getJSONObject("PriceInfo")) : null;
	}
}
