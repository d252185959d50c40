package unnamed;

import org.json.JSONObject;

/**
 * The "StatusInfo" part of a server answer.
 */
public final class StatusResponse {
	public boolean success;
	public String message;

	public StatusResponse(JSONObject statusInfo) {
		success = statusInfo.optBoolean("Success");
		message = statusInfo.optString("Message");
	}
}
