package unnamed;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A module page as the server describes it: its modules, or an HTML text in their place, on a
 * background colour or image.
 */
public final class ModuleInfo implements Serializable {
	public int backgroundColor;
	public String backgroundImage = "";
	/** The answer's status when the page was loaded on its own; it is not carried to the page host. */
	public transient StatusResponse status;
	public final String title;
	public final String html;
	public final ArrayList modules = new ArrayList();

	/**
	 * A BgColor that is present but empty or malformed makes parseColor throw
	 * IllegalArgumentException.
	 */
	public ModuleInfo(JSONObject json) {
		// 0 leaves the background as it is.
		backgroundColor = json.has("BgColor") ? Color.parseColor(json.optString("BgColor")) : 0;
		// Replaces the initial "" with "" again when BgImage is missing, so this field is never
		// null.
		backgroundImage = json.optString("BgImage");
		title = json.optString("Title");
		html = json.optString("Html");
		JSONArray array = json.optJSONArray("Modules");
		for (int i = 0; array != null && i < array.length(); i++) {
			// Holds ModuleConfig objects only, in the server's order.
			modules.add(new ModuleConfig(array.optJSONObject(i)));
		}
	}
}
