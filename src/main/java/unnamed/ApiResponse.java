package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * A server answer: a JSON object with its "StatusInfo".
 */
public class ApiResponse implements Serializable {
	public final StatusResponse status;
	/**
	 * transient: json is not serialized and is null after deserialization, so only status
	 * survives.
	 */
	protected final transient JSONObject json;

	public ApiResponse(String text) throws JSONException {
		json = new JSONObject(text);
		// getJSONObject throws JSONException when StatusInfo is missing.
		status = new StatusResponse(json.getJSONObject("StatusInfo"));
	}
}
