package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * One page of nearby shops, with the server's count of what it found.
 */
public final class ShopListResponse extends ApiResponse {
	public final PageInfo pageInfo;
	public final ArrayList shops = new ArrayList();
	public final String statistics;
	/** The kinds of shops to choose from. */
	public final ArrayList categories = new ArrayList();

	public ShopListResponse(String text) throws JSONException {
		super(text);
		// Null when the answer has no paging info.
		pageInfo = json.has("PageInfo") ? new PageInfo(json.getJSONObject("PageInfo")) : null;
		statistics = json.optString("Statistics");
		JSONArray array = json.optJSONArray("Shops");
		for (int i = 0; array != null && i < array.length(); i++) {
			shops.add(new ShopInfo(array.getJSONObject(i)));
		}
		// The variable is reused for the second array; a missing "Categories" leaves that list
		// empty even when shops were read.
		array = json.optJSONArray("Categories");
		for (int i = 0; array != null && i < array.length(); i++) {
			categories.add(new CityItem(array.getJSONObject(i)));
		}
	}
}
