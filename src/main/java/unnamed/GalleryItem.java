package unnamed;

import org.json.JSONObject;

/**
 * A picture of a commodity's gallery with its name.
 */
public final class GalleryItem {
	public final String url;
	public final String name;

	public GalleryItem(JSONObject json) {
		// Missing keys give empty strings, never null.
		url = json.optString("Url");
		name = json.optString("Name");
	}
}
