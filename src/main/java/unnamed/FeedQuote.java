package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The post that a feed entry quotes: its author, text, picture and counts.
 */
public final class FeedQuote implements Serializable {
	public final String link;
	public final String text;
	public final String imageUrl;
	public final int commentCount;
	public final int retweetCount;

	public FeedQuote(JSONObject json) {
		// Link here is plain text, not an action; missing counts read as 0.
		link = json.optString("Link");
		text = json.optString("Text");
		imageUrl = json.optString("ImageUrl");
		commentCount = json.optInt("CommentCount");
		retweetCount = json.optInt("RetweetCount");
	}
}
