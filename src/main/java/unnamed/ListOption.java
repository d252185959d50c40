package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One choice of a form field: the label shown and the value sent.
 */
public final class ListOption implements Serializable {
	public String label;
	public String value;

	ListOption(JSONObject json) {
		// Missing keys read as empty strings.
		label = json.optString("Label");
		value = json.optString("Value");
	}

	/** The options of a JSON array; an absent array gives none. */
	static ArrayList list(JSONArray array) {
		ArrayList options = new ArrayList();
		// An absent array gives an empty list, never null; options keep the array's order.
		for (int i = 0; array != null && i < array.length(); i++) {
			options.add(new ListOption(array.optJSONObject(i)));
		}
		return options;
	}
}
