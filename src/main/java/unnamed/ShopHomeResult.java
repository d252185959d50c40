package unnamed;

import org.json.JSONException;

/**
 * Answer to the user's own info.
 */
public final class ShopHomeResult extends ApiResponse {
	public final ShopUserInfo data;

	public ShopHomeResult(String text) throws JSONException {
		super(text);
		data = json.has("User") ? new ShopUserInfo(json.getJSONObject("User")) : null;
	}
}
