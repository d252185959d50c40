package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The text of a page and what belongs to it.
 */
public final class ContentData implements Serializable {
	/** HTML; for commodity and person pages the JSON text of their data. */
	public final String html;
	/** The page's own address on the web, empty when it has none. */
	public final String url;
	/** What the page's "action:N" links open. */
	public final ArrayList actions = new ArrayList();
	/** The entries (FeedItem) of a page of a list, and the name of the next page: null on the last. */
	public final ArrayList items = new ArrayList();
	public final String nextPage;

	public ContentData(JSONObject json) {
		html = json.optString("Html");
		url = json.optString("Url");
		// Missing arrays leave the lists empty; each entry is read with optJSONObject, so a
		// non-object entry passes null on.
		JSONArray array = json.optJSONArray("Actions");
		for (int i = 0; array != null && i < array.length(); i++) {
			actions.add(new ActionItem(array.optJSONObject(i)));
		}
		array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new FeedItem(array.optJSONObject(i)));
		}
		// Only a missing key gives null; a NextPage that is present but empty gives an empty
		// string.
		nextPage = json.has("NextPage") ? json.optString("NextPage") : null;
	}
}
