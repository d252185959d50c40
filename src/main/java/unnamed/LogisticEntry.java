package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A step of a shipment: when ("yyyy-MM-dd HH:mm:ss") and what; dateLabel is the day shown above
 * it, empty when it shares the day of the entry before.
 */
public final class LogisticEntry implements Serializable {
	public final String time;
	public final String content;
	public String dateLabel = "";

	public LogisticEntry(JSONObject json) {
		// Missing keys read as empty strings; the time is not parsed here.
		time = json.optString("Time");
		content = json.optString("Content");
	}
}
