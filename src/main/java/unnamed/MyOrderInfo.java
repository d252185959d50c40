package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * One page of the user's orders and the number of pages that the list has.
 */
public final class MyOrderInfo extends ApiResponse {
	/**
	 * Holds OrderInfo objects only.
	 */
	public final ArrayList orders = new ArrayList();
	public final int pageCount;

	public MyOrderInfo(String text) throws JSONException {
		super(text);
		JSONArray array = json.optJSONArray("Orders");
		for (int i = 0; array != null && i < array.length(); i++) {
			orders.add(new OrderInfo(array.getJSONObject(i)));
		}
		// This is 0 when the key is missing, unlike PageInfo, which defaults to 1.
		pageCount = json.optInt("PageCount");
	}
}
