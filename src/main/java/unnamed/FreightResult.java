/*
 * Reads a shop's id and its freight calculation from one entry of the freight results.
 */
package unnamed;

import org.json.JSONObject;

/**
 * One shop's freight.
 */
public final class FreightResult {
	public int shopId;
	public FreightCalc calc;

	public FreightResult(JSONObject json) {
		shopId = json.optInt("ShopId");
		calc = new FreightCalc(json.optJSONObject("Calc"));
	}
}
