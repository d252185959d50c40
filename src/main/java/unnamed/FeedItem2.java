package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An item of a module: its texts, its image and the action it opens.
 */
public final class FeedItem2 implements Serializable {
	public final String title;
	public final String detail;
	public final String summary;
	public final String imageUrl;
	/** The image's own size, 0 when unknown. */
	public final int width;
	public final int height;
	public final ActionItem link;
	/** The cover picture of a linked content, or null. */
	public final Cover cover;

	public FeedItem2(JSONObject json) {
		title = json.optString("Title");
		detail = json.optString("Detail");
		summary = json.optString("Summary");
		imageUrl = json.optString("ImageUrl");
		width = json.optInt("Width");
		height = json.optInt("Height");
		// link is never null: a missing Link becomes an empty ActionItem, so callers can open it
		// without a check.
		link = json.has("Link") ? new ActionItem(json.optJSONObject("Link")) : new ActionItem();
		// cover, by contrast, stays null without Cover.
		cover = json.has("Cover") ? new Cover(json.optJSONObject("Cover")) : null;
	}

	public static final class Cover implements Serializable {
		public final String url;

		Cover(JSONObject json) {
			url = json.optString("Url");
		}
	}
}
