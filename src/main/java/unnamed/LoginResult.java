package unnamed;

import org.json.JSONException;

/**
 * Answer to a registration or a login check.
 */
public final class LoginResult extends ApiResponse {
	public final boolean loggedIn;
	public final String loginStr;
	public final String userName;
	public final String password;
	/** The shop user that a login by phone logged in. */
	public final ShopUserInfo userInfo;

	public LoginResult(String text) throws JSONException {
		super(text);
		// A missing flag means not logged in.
		loggedIn = json.optBoolean("IsLogin");
		loginStr = json.optString("LoginStr");
		userName = json.optString("UserName");
		password = json.optString("Password");
		// Null unless the answer has "User"; a "User" that is not an object throws JSONException.
		userInfo = json.has("User") ? new ShopUserInfo(json.getJSONObject("User")) : null;
	}
}
