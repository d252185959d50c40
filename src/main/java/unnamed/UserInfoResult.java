/*
 * Parses an API answer and reads its "User" object into data, or leaves data null when absent.
 */
package unnamed;

import org.json.JSONException;

/**
 * Answer to the user's own info.
 */
public final class UserInfoResult extends ApiResponse {
	public final ShopUserInfo data;

	public UserInfoResult(String text) throws JSONException {
		super(text);
		data = json.has("User") ? new ShopUserInfo(json.getJSONObject("User")) : null;
	}
}
