package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The "StatusInfo" part of a server answer.
 */
public final class StatusResponse {
	public boolean success;
	public String message;

	public StatusResponse(JSONObject statusInfo) {
		success = statusInfo.optBoolean("Success");
		message = statusInfo.optString("Message");
		JSONArray array = statusInfo.optJSONArray("ActionItems");
		for (int i = 0; array != null && i < array.length(); i++) {
			actionItems.add(new ActionItem(array.optJSONObject(i)));
		}
		reloadable = statusInfo.optBoolean("Reloadable");
	}

	/** What the user may do about a refusal, and whether trying again may help. */
	public final ArrayList actionItems = new ArrayList();
	public boolean reloadable;
}
