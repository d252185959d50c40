package unnamed;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An advert: its image, what a tap on it opens (the first action, when showType is 0), how long
 * it shows (ms) and how many minutes pass before it shows again.
 */
public final class AdInfo implements Serializable {
	public final String imageUrl;
	public final int showType, displayTime, popupInterval, backgroundColor;
	public final boolean touchToClose;
	/**
	 * Holds ActionItem entries in the server's order.
	 */
	public final ArrayList actions = new ArrayList();

	public AdInfo(JSONObject json) {
		imageUrl = json.optString("ImageUrl");
		showType = json.optInt("ShowType");
		displayTime = json.optInt("DisplayTime");
		popupInterval = json.optInt("PopupInterval");
		// A missing BackgroundColor falls back to black. Color.parseColor throws
		// IllegalArgumentException on text it cannot read.
		backgroundColor = Color.parseColor(json.optString("BackgroundColor", "#000000"));
		touchToClose = json.optBoolean("TouchToClose");
		JSONArray items = json.optJSONArray("Actions");
		// Without an Actions array, the list stays empty.
		for (int i = 0; items != null && i < items.length(); i++) {
			actions.add(new ActionItem(items.optJSONObject(i)));
		}
	}
}
