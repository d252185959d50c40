/*
 * Parses a shop detail answer. shop stays null when the answer has no Shop object.
 */
package unnamed;

import org.json.JSONException;

/**
 * A nearby shop's details.
 */
public final class ShopDetailResult extends ApiResponse {
	public final ShopInfo shop;

	public ShopDetailResult(String text) throws JSONException {
		super(text);
		shop = json.has("Shop") ? new ShopInfo(json.getJSONObject("Shop")) : null;
	}
}
