package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A card of a list: an image that shows the list again for itself.
 */
public class CardItem implements Serializable {
	public final String id;
	public final String imageUrl;
	/** What the list is asked with for this card. */
	public final String actionParam;

	public CardItem(JSONObject json) {
		id = json.optString("ID");
		imageUrl = json.optString("ImageUrl");
		// Missing keys read as empty strings, never null, so a sparse object still builds a card.
		actionParam = json.optString("ActionParam");
	}
}
