package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The home page that the server describes: its items, bottom bar and menu, and how it shows them
 * (a grid or a list of items, an HTML text, a module page or a local HTML start page).
 */
public final class MainContent extends ApiResponse {
	public final String title;
	/** 0 shows the items as a grid, anything else as a list. */
	public final int listStyle;
	public final String html;
	/** Set when the home page is a module page. */
	public ModuleInfo modulePage;
	public final HtmlConfig htmlConfig;
	public final ArrayList items;
	public final ArrayList bottomItems;
	public final ArrayList menuItems;
	/** Pages that open at once, in place of the home page. */
	public final PageList openItems = new PageList();

	public MainContent(String text) throws JSONException {
		super(text);
		title = json.optString("Title");
		// A missing ListStyle reads 0, so the grid is the default.
		listStyle = json.optInt("ListStyle");
		html = json.optString("Html");
		// A missing "HtmlConfig" reaches HtmlConfig as null, which falls back to defaults.
		htmlConfig = new HtmlConfig(json.optJSONObject("HtmlConfig"));
		items = actions("Items");
		bottomItems = actions("BottomItems");
		menuItems = actions("MenuItems");
		openItems.items = actions("OpenItems");
		// Null when the answer has no "ModulePage".
		modulePage = json.has("ModulePage") ? new ModuleInfo(json.getJSONObject("ModulePage")) : null;
	}

	/**
	 * An absent array gives an empty list, never null; entries keep their order.
	 */
	private ArrayList actions(String name) {
		ArrayList list = new ArrayList();
		JSONArray array = json.optJSONArray(name);
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(new ActionItem(array.optJSONObject(i)));
		}
		return list;
	}

	/** The local HTML start page and its window; an empty startPage means none. */
	public static final class HtmlConfig {
		public final String startPage;
		public final boolean fullScreen;
		public final boolean landscape;
		public final boolean portrait;
		public final int splashDelay;

		HtmlConfig(JSONObject json) {
			// Treated as an empty object, so there is no start page, every flag is false and the
			// delay is 0.
			if (json == null) {
				json = new JSONObject();
			}
			startPage = json.optString("StartPage");
			fullScreen = json.optBoolean("FullScreen");
			landscape = json.optBoolean("Landscape");
			portrait = json.optBoolean("Portrait");
			splashDelay = json.optInt("SplashDelay");
		}
	}
}
