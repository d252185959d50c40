package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A field of a server-described form. Its kind decides the view: text input, check items, a
 * choice (dependent on the choice before it when it names a catalogue), a range, an image from
 * the camera or from a file, a picture, or a button that opens an action; text areas count
 * their characters.
 */
public final class FormItem extends ActionItem {
	/**
	 * The Kind values the server sends; a missing Kind reads as 0, which is none of these.
	 */
	public static final int TEXT = 1;
	public static final int CHECK = 2;
	public static final int CHOICE = 3;
	public static final int RANGE = 4;
	public static final int PHOTO = 5;
	public static final int IMAGE_FILE = 6;
	public static final int PICTURE = 7;
	public static final int BUTTON = 8;
	public static final int TEXT_AREA = 9;

	public int kind;
	/** The parameter name the field's value is sent under. */
	public String name;
	public String label;
	public String value;
	public String catalogId;
	public int maxValue;
	public ArrayList options;

	FormItem(JSONObject json) {
		// The same JSON object also fills the ActionItem part that the field inherits.
		super(json);
		kind = json.optInt("Kind");
		name = json.optString("Name");
		label = json.optString("Label");
		value = json.optString("Value");
		catalogId = json.optString("CatalogID");
		// Without MaxValue the limit is 99999.
		maxValue = json.optInt("MaxValue", 99999);
		// The options that the field's view shows.
		options = ListOption.list(json.optJSONArray("Options"));
	}
}
