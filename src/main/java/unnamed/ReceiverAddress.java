/*
 * Parses a server answer into the user's receiver addresses, one ReceiverAddressData per entry of
 * Receivers. A missing array leaves the list empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The user's receiver addresses.
 */
public final class ReceiverAddress extends ApiResponse {
	public final ArrayList addresses = new ArrayList();

	public ReceiverAddress(String text) throws JSONException {
		super(text);
		JSONArray array = json.optJSONArray("Receivers");
		for (int i = 0; array != null && i < array.length(); i++) {
			// getJSONObject throws JSONException when an entry is not an object, which fails the
			// whole constructor.
			addresses.add(new ReceiverAddressData(array.getJSONObject(i)));
		}
	}
}
