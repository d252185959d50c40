package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An amount of money as the server gives it: the number as text and the text to show.
 */
public final class PriceInfo implements Serializable {
	public String value;
	private String text;

	public PriceInfo(JSONObject json) {
		value = json.optString("Value");
		// Without "Text", the raw value is shown as it is.
		text = json.optString("Text", value);
	}

	public String getDisplayText() {
		return text;
	}
}
