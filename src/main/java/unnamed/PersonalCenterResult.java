package unnamed;

import org.json.JSONException;

/**
 * A home page's newest sharing text; null when the answer has none.
 */
public final class PersonalCenterResult extends ApiResponse {
	public final String info;

	public PersonalCenterResult(String text) throws JSONException {
		super(text);
		// getString runs only when the key exists, so a missing "Info" gives null rather than an
		// exception.
		info = json.has("Info") ? json.getString("Info") : null;
	}
}
