package unnamed;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * A user's home page: the user (account), their products and the text that shares the page
 * (info); refreshed and refreshCount count the page's reloads.
 */
public final class HomePageInfo extends ApiResponse {
	public final ShopUserInfo account;
	public final ArrayList products;
	public String info;
	public boolean refreshed;
	public int refreshCount;

	public HomePageInfo(String text) throws JSONException {
		super(text);
		// account is null when the answer has no User.
		account = json.has("User") ? new ShopUserInfo(json.getJSONObject("User")) : null;
		products = PersonalCenterItem.list(json.optJSONArray("Products"));
		// refreshed and refreshCount are not read from the answer; they start as false and 0.
		info = json.optString("Info");
	}
}
