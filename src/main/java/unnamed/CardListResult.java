package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * A list of cards from the server, as a map page shows them.
 */
public final class CardListResult extends ApiResponse {
	public final ArrayList cardInfos = new ArrayList();

	public CardListResult(String text) throws JSONException {
		super(text);
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++) {
			// A missing Items array leaves the list empty; a non-object entry throws
			// JSONException.
			cardInfos.add(new CardInfo(array.getJSONObject(i)));
		}
	}
}
