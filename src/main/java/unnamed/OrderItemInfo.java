package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The item an order of one item buys: its price, the count to buy, the stock (maxCount) and the
 * parameter that names it to the server.
 */
public final class OrderItemInfo implements Serializable {
	public long itemId;
	public long skuId;
	public String itemParam;
	public String title;
	public PriceInfo price;
	public int buyCount;
	public int maxCount;

	public OrderItemInfo(JSONObject json) {
		itemId = json.optLong("ItemId");
		skuId = json.optLong("SkuId");
		itemParam = json.optString("ItemParam");
		title = json.optString("Title");
		// A missing Price passes null to PriceInfo.
		price = new PriceInfo(json.optJSONObject("Price"));
		// buyCount and maxCount are 0 when their keys are missing.
		buyCount = json.optInt("BuyCount");
		maxCount = json.optInt("MaxCount");
	}
}
