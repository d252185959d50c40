/*
 * Reads a page of comments. Paging comes from a "PageInfo" object when present, otherwise from the
 * top level of the answer, and each "Comments" entry becomes a ReplyItem.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * A page of comments on a target.
 */
public final class CommentResult extends ApiResponse {
	public final PageInfo paging;
	public final ArrayList items = new ArrayList();

	public CommentResult(String text) throws JSONException {
		super(text);
		paging = new PageInfo(json.optJSONObject("PageInfo") != null ? json.optJSONObject("PageInfo") : json);
		JSONArray array = json.optJSONArray("Comments");
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new ReplyItem(array.getJSONObject(i)));
		}
	}
}
