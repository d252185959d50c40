package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A page of a list from the server: the page's title, the menu of choices above it, and its
 * entries (cardInfos) or its cards (cardItems).
 */
public final class GalleryData extends ApiResponse {
	public final String title;
	public final PageInfo pageInfo;
	public final ArrayList menuItems = new ArrayList();
	public final ArrayList cardInfos = new ArrayList();
	public final ArrayList cardItems = new ArrayList();

	public GalleryData(String text) throws JSONException {
		super(text);
		title = json.optString("Title");
		// A page without PageInfo still gets one, built from an empty object, so pageInfo is never
		// null.
		pageInfo = new PageInfo(json.has("PageInfo") ? json.getJSONObject("PageInfo") : new JSONObject());
		JSONArray array = json.optJSONArray("Menu");
		// A missing Menu, CardInfos or CardItems leaves that list empty; an element that is not an
		// object throws JSONException out of the constructor.
		for (int i = 0; array != null && i < array.length(); i++) {
			menuItems.add(new ActionItem(array.getJSONObject(i)));
		}
		array = json.optJSONArray("CardInfos");
		for (int i = 0; array != null && i < array.length(); i++) {
			cardInfos.add(new CardInfo(array.getJSONObject(i)));
		}
		array = json.optJSONArray("CardItems");
		for (int i = 0; array != null && i < array.length(); i++) {
			cardItems.add(new CardItem(array.getJSONObject(i)));
		}
	}
}
