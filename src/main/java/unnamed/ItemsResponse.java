/*
 * Parses one page of found items: paging comes from the nested PageInfo object, or from the
 * top-level JSON when that is absent, and each Items entry becomes a PersonalCenterItem.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * One page of a shop's items found by category, tag and keywords.
 */
public final class ItemsResponse extends ApiResponse {
	public final PageInfo paging;
	public final ArrayList items = new ArrayList();

	public ItemsResponse(String text) throws JSONException {
		super(text);
		paging = new PageInfo(json.optJSONObject("PageInfo") != null ? json.optJSONObject("PageInfo") : json);
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new PersonalCenterItem(array.getJSONObject(i)));
		}
	}
}
