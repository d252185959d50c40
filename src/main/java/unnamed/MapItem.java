package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A place of a map page: its coordinates in degrees (empty when unknown) and what its card shows.
 */
public final class MapItem implements Serializable {
	public final String latitude;
	public final String longitude;
	public final String title;
	public final String address;
	public final String description;
	public final String phone;
	public final String imageUrl;

	public MapItem(JSONObject json) {
		// Kept as strings and never parsed here; users must parse them and handle the empty
		// string.
		latitude = json.optString("Latitude");
		longitude = json.optString("Longitude");
		title = json.optString("Title");
		address = json.optString("Address");
		description = json.optString("Description");
		phone = json.optString("Phone");
		imageUrl = json.optString("ImageUrl");
	}
}
