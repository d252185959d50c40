package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * How the server wants a page shown in HTML mode: its address, the window, and whether the
 * toolbar and the floating buttons show.
 */
public final class WebModeInfo implements Serializable {
	public final String homeUrl;
	public final boolean fullScreen, landscape, portrait, showControls, floatButtonsEnabled;

	/**
	 * Every flag missing from the answer reads false; landscape and portrait are kept apart, so
	 * both or neither may be set.
	 */
	public WebModeInfo(JSONObject json) {
		homeUrl = json.optString("HomeUrl");
		fullScreen = json.optBoolean("FullScreen");
		landscape = json.optBoolean("Landscape");
		portrait = json.optBoolean("Portrait");
		showControls = json.optBoolean("ShowControls");
		floatButtonsEnabled = json.optBoolean("FloatButtons");
	}
}
