package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The logistics of an order: one package's shipment and the order's packages to choose from.
 */
public final class LogisticInfo extends ApiResponse {
	public final Shipment logistic;
	public final ArrayList packages = new ArrayList();

	public LogisticInfo(String text) throws JSONException {
		super(text);
		// Null when the answer has no "Logistic"; a present value that is not an object throws
		// JSONException.
		logistic = json.has("Logistic") ? new Shipment(json.getJSONObject("Logistic")) : null;
		JSONArray array = json.optJSONArray("Packages");
		for (int i = 0; array != null && i < array.length(); i++) {
			// Each package becomes an ActionItem, so choosing one can open it like any action.
			packages.add(new ActionItem(array.getJSONObject(i)));
		}
	}
}
