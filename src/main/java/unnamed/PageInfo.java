package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The paging part of a list answer: the page given and the number of pages, or for comments the
 * parameter that asks for the list again and the last id shown.
 */
public final class PageInfo implements Serializable {
	public final int pageIndex;
	public final int pageCount;
	public final String nextParam;
	public final long lastId;

	/** json is null when the answer has no paging (a refusal): one page. */
	public PageInfo(JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		// Missing counts default to 1, not 0, so a list without paging counts as one page.
		// nextParam is "" and lastId is 0 when missing.
		pageIndex = json.optInt("PageIndex", 1);
		pageCount = json.optInt("PageCount", 1);
		nextParam = json.optString("NextParam");
		lastId = json.optLong("LastID");
	}
}
