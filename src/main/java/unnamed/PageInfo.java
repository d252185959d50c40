package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The paging part of a list answer: the page given and the number of pages.
 */
public final class PageInfo implements Serializable {
	public final int pageIndex;
	public final int pageCount;

	/** json is null when the answer has no paging (a refusal): one page. */
	public PageInfo(JSONObject json) {
		pageIndex = json == null ? 1 : json.optInt("PageIndex", 1);
		pageCount = json == null ? 1 : json.optInt("PageCount", 1);
	}
}
