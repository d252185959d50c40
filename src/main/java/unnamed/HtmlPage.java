package unnamed;

import org.json.JSONException;

/**
 * A content or detail page as the server answers it: its title, its text and actions, what it
 * shares, and for a page of a list, which page it is.
 */
public final class HtmlPage extends ApiResponse {
	public final String title;
	public final ContentData detail;
	public final ShareInfo share;
	public final int page;

	public HtmlPage(String text) throws JSONException {
		super(text);
		title = json.optString("Title");
		detail = new ContentData(json);
		// Without ShareTitle, the page's title is what is shared.
		share = new ShareInfo(json.optString("ShareTitle", title));
		// Pages count from 1, and a missing Page gives 1.
		page = json.optInt("Page", 1);
	}
}
