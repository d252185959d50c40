package unnamed;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One module of a module page: its kind, its items and how they look.
 */
public final class ModuleConfig implements Serializable {
	/**
	 * These are the values that moduleType is compared against; any other value is kept as given.
	 */
	public static final int ARTICLE_LIST = 1;
	public static final int TEXT_LIST = 2;
	public static final int GALLERY = 3;
	public static final int ROLLER = 4;
	public static final int TILES = 5;
	public static final int IMAGE_GRID = 6;
	public static final int TEXT_ITEMS = 7;
	public static final int IMAGES = 8;

	public final int moduleType;
	/** Shown above the module when not empty. */
	public final String title;
	/**
	 * Holds FeedItem2 objects only, in the server's order.
	 */
	public final ArrayList items = new ArrayList();
	/** 0 plain, 1 to 7 boxed in the page's colour, 8 and 9 striped rows. */
	public final int itemStyle;
	/** 0 no divider, 1 the page's strong divider colour, others its light one. */
	public final int dividerStyle;
	/** Thumbnail edge: 1 small, 2 middle, 3 large. */
	public final int thumbSizeMode;
	public final int columnCount;
	/** The height of grid images to their width, and the width of text cells. */
	public final int layoutStyle;
	public final boolean hideTitle;
	/** Tile images: 0 by their own size, 1 to 3 small to large squares, 4 the full width. */
	public final int imageStyle;
	public final int titleColor;
	public final int detailColor;
	/** 1 centre, 2 left, 3 right. */
	public final int textAlign;

	public ModuleConfig(JSONObject json) {
		moduleType = json.optInt("ModuleType");
		title = json.optString("Title");
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++) {
			// An entry that is not an object is passed to FeedItem2 as null.
			items.add(new FeedItem2(array.optJSONObject(i)));
		}
		itemStyle = json.optInt("ItemStyle");
		dividerStyle = json.optInt("DividerStyle");
		thumbSizeMode = json.optInt("ThumbSize");
		// Missing keys give 0 for the int fields and false for hideTitle.
		columnCount = json.optInt("Columns");
		layoutStyle = json.optInt("LayoutStyle");
		hideTitle = json.optBoolean("HideTitle");
		imageStyle = json.optInt("ImageStyle");
		// The default applies only when the key is missing. A present value must be in a form
		// Color.parseColor accepts, such as "#RRGGBB". An empty or malformed value throws
		// IllegalArgumentException and the module is not built.
		titleColor = Color.parseColor(json.optString("TitleColor", "#333333"));
		detailColor = Color.parseColor(json.optString("DetailColor", "#666666"));
		textAlign = json.optInt("TextAlign");
	}
}
