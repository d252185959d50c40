package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A page of the user's coupons: the held ones, the offered kinds after them, and the paging.
 */
public final class CouponListResponse extends ApiResponse {
	public final Page page;
	public final ArrayList coupons;
	public final ArrayList extraItems;

	public CouponListResponse(String text) throws JSONException {
		super(text);
		JSONObject paging = json.optJSONObject("Page");
		// page is null without a Page object; a missing CurrentPage or PageCount reads as 0.
		page = paging == null ? null : new Page(paging.optInt("CurrentPage"), paging.optInt("PageCount"));
		// The held coupons and the offered kinds come from separate arrays, Coupons and Extras.
		coupons = CouponItem.list(json.optJSONArray("Coupons"));
		extraItems = CouponItem.list(json.optJSONArray("Extras"));
	}

	public static final class Page {
		public final int currentPage;
		public final int pageCount;

		Page(int currentPage, int pageCount) {
			this.currentPage = currentPage;
			this.pageCount = pageCount;
		}
	}
}
