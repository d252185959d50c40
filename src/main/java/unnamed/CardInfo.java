package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A card of a list page: its detail and the actions that it opens.
 */
public final class CardInfo {
	public final Detail detail;
	public final ArrayList actions = new ArrayList();

	public CardInfo(JSONObject json) throws JSONException {
		detail = new Detail(json.getJSONObject("Detail"));
		JSONArray array = json.optJSONArray("Actions");
		for (int i = 0; array != null && i < array.length(); i++) {
			actions.add(new ActionItem(array.getJSONObject(i)));
		}
	}

	/** The card's detail: the place it shows on a map. */
	public static final class Detail {
		public final MapItem mapItem;

		Detail(JSONObject json) throws JSONException {
			mapItem = new MapItem(json.getJSONObject("MapItem"));
		}
	}
}
