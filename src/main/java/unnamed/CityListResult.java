package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The places under one place of the city picker; hasSubCities says whether there are any.
 */
public final class CityListResult extends ApiResponse {
	public final boolean hasSubCities;
	public final ArrayList items = new ArrayList();

	public CityListResult(String text) throws JSONException {
		super(text);
		// hasSubCities is the server's flag, not whether Cities is empty; a missing flag reads
		// false.
		hasSubCities = json.optBoolean("HasSub");
		JSONArray array = json.optJSONArray("Cities");
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new CityItem(array.getJSONObject(i)));
		}
	}
}
