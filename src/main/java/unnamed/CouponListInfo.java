package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * A page of a card list from the server: its entries and where the page stands.
 */
public final class CouponListInfo extends ApiResponse {
	public final ArrayList items = new ArrayList();
	public final PageInfo pageInfo;

	public CouponListInfo(String text) throws JSONException {
		super(text);
		// A missing Items array leaves the list empty; an entry that is not an object throws
		// JSONException.
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new PersonalCenterItem(array.getJSONObject(i)));
		}
		// pageInfo stays null when the server sends no PageInfo.
		pageInfo = json.has("PageInfo") ? new PageInfo(json.getJSONObject("PageInfo")) : null;
	}
}
