package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A commodity as its detail page shows it: the item (info), its shop, an action block, a second
 * item, and a gallery. Each block's action is what its button or panel opens.
 */
public final class DetailData {
	public final Info info;
	public final Shop shop;
	public final Action action;
	public final Second second;
	/** GalleryItem entries, or null. */
	public final ArrayList gallery;

	public DetailData(JSONObject json) {
		// A missing block parses as an empty object: its strings read as "" and its actions and
		// button as null.
		info = new Info(block(json, "Info"));
		shop = new Shop(block(json, "Shop"));
		action = new Action(block(json, "Action"));
		second = new Second(block(json, "Second"));
		JSONArray array = json.optJSONArray("Gallery");
		// gallery is null, not empty, when the server sends no Gallery array.
		gallery = array == null ? null : new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			gallery.add(new GalleryItem(array.optJSONObject(i)));
		}
	}

	private static JSONObject block(JSONObject json, String name) {
		// Gives an empty object for a missing block, so the block classes read defaults instead of
		// a missing key.
		return json.has(name) ? json.optJSONObject(name) : new JSONObject();
	}

	private static ActionItem action(JSONObject json) {
		// null when the block has no ButtonAction.
		return json.has("ButtonAction") ? new ActionItem(json.optJSONObject("ButtonAction")) : null;
	}

	private static Button button(JSONObject json) {
		// null when the block has no Button.
		return json.has("Button") ? new Button(json.optJSONObject("Button")) : null;
	}

	public static final class Info {
		/** The action of the item's button. */
		public final ActionItem buttonAction;
		public final String[] pictures;
		public final String title, subtitle, price, oldPrice, discount, stock, tag;
		public final Button button;

		Info(JSONObject json) {
			buttonAction = action(json);
			JSONArray array = json.optJSONArray("Pictures");
			// No Pictures array gives a zero-length array, never null.
			pictures = new String[array == null ? 0 : array.length()];
			for (int i = 0; i < pictures.length; i++) {
				pictures[i] = array.optString(i);
			}
			title = json.optString("Title");
			subtitle = json.optString("Subtitle");
			price = json.optString("Price");
			oldPrice = json.optString("OldPrice");
			discount = json.optString("Discount");
			stock = json.optString("Stock");
			tag = json.optString("Tag");
			button = button(json);
		}
	}

	public static final class Shop {
		/** What the shop panel opens. */
		public final ActionItem item;
		public final String detail, title, subtitle;

		Shop(JSONObject json) {
			// Shop and Second read their action from Action, not from ButtonAction like Info and
			// the Action block.
			item = json.has("Action") ? new ActionItem(json.optJSONObject("Action")) : null;
			detail = json.optString("Detail");
			title = json.optString("Title");
			subtitle = json.optString("Subtitle");
		}
	}

	public static final class Action {
		/** The action of the block's button. */
		public final ActionItem buttonAction;
		public final Button button;

		Action(JSONObject json) {
			buttonAction = action(json);
			button = button(json);
		}
	}

	public static final class Second {
		/** What a touch on the second item opens. */
		public final ActionItem action;
		public final String name, imageUrl, logoUrl;

		Second(JSONObject json) {
			action = json.has("Action") ? new ActionItem(json.optJSONObject("Action")) : null;
			name = json.optString("Name");
			imageUrl = json.optString("ImageUrl");
			logoUrl = json.optString("LogoUrl");
		}
	}

	/** A button: shown or not, its text, fixed (no action of its own) and its look (0 to 2). */
	public static final class Button {
		public final boolean visible, fixed;
		public final String text;
		public final int type;

		Button(JSONObject json) {
			// A button without Visible is shown; a missing Fixed, Text or Type reads as false, ""
			// or 0.
			visible = json.optBoolean("Visible", true);
			fixed = json.optBoolean("Fixed");
			text = json.optString("Text");
			type = json.optInt("Type");
		}
	}
}
