package unnamed;

import org.json.JSONException;

/**
 * Answer with the number of items in the user's cart.
 */
public final class CartCountInfo extends ApiResponse {
	public final int count;

	public CartCountInfo(String text) throws JSONException {
		super(text);
		// A missing Count reads as 0, the same as an empty cart.
		count = json.optInt("Count");
	}
}
