package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An entry of a feed, or of a post's comments and retweets: who wrote what and when, its picture or
 * the post it quotes, and the page that it opens.
 */
public final class FeedItem implements Serializable {
	public final String headUrl;
	public final String nickName;
	public final String text;
	public final String imageUrl;
	public final String time;
	public final FeedQuote quote;
	public final ActionItem link;

	public FeedItem(JSONObject json) {
		headUrl = json.optString("HeadUrl");
		nickName = json.optString("NickName");
		text = json.optString("Text");
		imageUrl = json.optString("ImageUrl");
		time = json.optString("Time");
		// Missing strings read as ""; quote and link stay null when absent, so users check them
		// before use.
		quote = json.has("Quote") ? new FeedQuote(json.optJSONObject("Quote")) : null;
		link = json.has("Link") ? new ActionItem(json.optJSONObject("Link")) : null;
	}
}
