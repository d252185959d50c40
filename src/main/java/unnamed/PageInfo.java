package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Which page of a list an answer holds, and how many pages the list has.
 */
public final class PageInfo implements Serializable {
	public final int pageIndex;
	public final int totalPages;

	public PageInfo(JSONObject json) {
		pageIndex = json.optInt("PageIndex", 1);
		totalPages = json.optInt("TotalPages", 1);
	}
}
