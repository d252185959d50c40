package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The freight of each shop of an order cart for a receiver.
 */
public final class FreightResponse extends ApiResponse {
	public final ArrayList results = new ArrayList();

	public FreightResponse(String text) throws JSONException {
		super(text);
		JSONArray array = json.optJSONArray("Results");
		// No Results array gives an empty list; an entry that is not an object throws
		// JSONException.
		for (int i = 0; array != null && i < array.length(); i++) {
			results.add(new FreightResult(array.getJSONObject(i)));
		}
	}
}
