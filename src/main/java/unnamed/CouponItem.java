package unnamed;

import android.text.Html;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A coupon of the user's coupon list: a held coupon (recordId, its number and date) or, with
 * recordId 0, a kind of coupon that the shop offers.
 */
public final class CouponItem implements Serializable {
	/** 1 a counter coupon, 2 a net (order) coupon, 3 a cash coupon. */
	public final int type;
	public final int recordId;
	public final String title;
	public final RichText detail;
	public final Status status;
	public final boolean hasDateRange;
	public final String startDate;
	public final String endDate;
	public final String couponNo;
	public final String couponDate;
	public final String remark;
	/** What the coupon opens: the shop's page where it is used. */
	public final ActionItem link;

	public CouponItem(JSONObject json) {
		type = json.optInt("Type");
		recordId = json.optInt("RecordID");
		title = json.optString("Title");
		// Kept as HTML text; it is parsed again on every getText call.
		detail = json.has("Detail") ? new RichText(json.optString("Detail")) : null;
		// When the Status key is present its value must be an object, or reading Name throws.
		status = json.has("Status") ? new Status(json.optJSONObject("Status").optString("Name")) : null;
		startDate = json.optString("StartDate");
		endDate = json.optString("EndDate");
		// Both dates must be non-empty for a range; a single date counts as none.
		hasDateRange = !startDate.equals("") && !endDate.equals("");
		couponNo = json.optString("CouponNo");
		couponDate = json.optString("CouponDate");
		remark = json.optString("Remark");
		link = json.has("Link") ? new ActionItem(json.optJSONObject("Link")) : null;
	}

	/**
	 * A null array gives an empty list; a new list is built on every call.
	 */
	static ArrayList list(JSONArray array) {
		ArrayList coupons = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			coupons.add(new CouponItem(array.optJSONObject(i)));
		}
		return coupons;
	}

	/** A text given as HTML. */
	public static final class RichText implements Serializable {
		private final String html;

		RichText(String html) {
			this.html = html;
		}

		public CharSequence getText() {
			return Html.fromHtml(html);
		}
	}

	/** The state of a held coupon, as the server names it. */
	public static final class Status implements Serializable {
		public final String name;

		Status(String name) {
			this.name = name;
		}
	}
}
