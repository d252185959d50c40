package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The "StatusInfo" part of a server answer.
 */
public final class StatusResponse implements Serializable {
	public boolean success;
	public String message;
	/** Choices that the answer offers, and whether more of them follow on another page. */
	public final ArrayList actions = new ArrayList();
	public boolean lastPage;

	public StatusResponse(JSONObject statusInfo) {
		// A missing "Success" reads false, so an answer without it counts as failed.
		success = statusInfo.optBoolean("Success");
		message = statusInfo.optString("Message");
		// Defaults to true, so an answer without "LastPage" is taken as having no further page.
		lastPage = statusInfo.optBoolean("LastPage", true);
		JSONArray array = statusInfo.optJSONArray("Actions");
		for (int i = 0; array != null && i < array.length(); i++) {
			actions.add(new ActionItem(array.optJSONObject(i)));
		}
	}
}
