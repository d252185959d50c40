package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server answer: a JSON object with its "StatusInfo".
 */
public class ApiResponse {
	public final StatusResponse status;
	protected final JSONObject json;

	public ApiResponse(String text) throws JSONException {
		json = new JSONObject(text);
		status = new StatusResponse(json.getJSONObject("StatusInfo"));
	}
}
