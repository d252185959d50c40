package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A package on its way: the carrier, its waybill number and its entries, the newest first.
 */
public final class Shipment implements Serializable {
	public final String company;
	public final String number;
	public final ArrayList entries = new ArrayList();

	public Shipment(JSONObject json) throws JSONException {
		company = json.optString("Company");
		number = json.optString("Number");
		JSONArray array = json.optJSONArray("Entries");
		for (int i = 0; array != null && i < array.length(); i++) {
			// Entries keep the order the server sends; a non-object entry throws JSONException.
			entries.add(new LogisticEntry(array.getJSONObject(i)));
		}
	}
}
