package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * An action's page from the server: a form (display type 0) of items with its action buttons, or
 * a message with the items to go on with.
 */
public final class ApiResult extends ApiResponse {
	public final String title;
	public final int displayType;
	public final String message;
	public final ArrayList items = new ArrayList();
	public final ArrayList actions = new ArrayList();
	/** The parameter that asks for this page again. */
	public final String param;

	public ApiResult(String text, String param) throws JSONException {
		super(text);
		// Kept so the same page can be asked for again.
		this.param = param;
		// Gives null, not "", when Title is missing.
		title = json.optString("Title", null);
		displayType = json.optInt("DisplayType");
		message = json.optString("Message");
		JSONArray array = json.optJSONArray("Items");
		// Missing Items or Actions leave the lists empty. An entry that is not an object throws
		// JSONException.
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new FormItem(array.getJSONObject(i)));
		}
		array = json.optJSONArray("Actions");
		for (int i = 0; array != null && i < array.length(); i++) {
			actions.add(new ActionItem(array.getJSONObject(i)));
		}
	}
}
