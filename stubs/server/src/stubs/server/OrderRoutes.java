// The order paths of the stub server: the user's orders (the array "Orders" of the user's record,
// where the cart's submission puts them) by state with paging, an order's details (which may cancel
// it first: Do=Cancel), its logistics (the order's "Packages"), the confirmation of its receipt
// with an evaluation, its evaluation, a complaint, and the pictures sent for evaluations (the
// user's "Pictures"). States: 3 unpaid (an order without "State"), 4 paid, 5 sent, 6 received,
// 7 complained about, 8 cancelled; their texts and the actions of each come from data/orders.json.
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

final class OrderRoutes {
	static void install(StubServer server) {
		server.route("/weshop/order/WsOrderList.json", (q, user) -> {
			if (user == null) {
				return StubServer.status(false, "Not registered");
			}
			// the lists by state; complaints (7) show among all orders
			String filter = q.getOrDefault("FilterType", "");
			JSONArray orders = orders(user);
			JSONArray shown = new JSONArray();
			for (int i = orders.length() - 1; i >= 0; i--) {
				JSONObject order = orders.getJSONObject(i);
				if (!filter.matches("[34568]") || filter.equals("" + state(order))) {
					shown.put(summary(server, order));
				}
			}
			int size = Integer.parseInt(q.getOrDefault("PageSize", "20"));
			int page = Integer.parseInt(q.getOrDefault("Page", "1"));
			JSONArray part = new JSONArray();
			for (int i = (page - 1) * size; i < Math.min(shown.length(), page * size); i++) {
				part.put(shown.get(i));
			}
			return StubServer.status(true, "").put("Orders", part).put("PageCount", (shown.length() + size - 1) / size);
		});
		server.route("/weshop/order/WsOrderDetail.json", (q, user) -> {
			JSONObject order = order(user, q);
			if (order == null) {
				return StubServer.status(false, "No such order");
			}
			if ("Cancel".equals(q.get("Do")) && state(order) != 8) {
				if (state(order) != 3) {
					return StubServer.status(false, "Only an unpaid order can be cancelled");
				}
				order.put("State", 8);
			}
			return detail(server, order);
		});
		server.route("/weshop/order/WsOrderLogistic.json", (q, user) -> {
			JSONObject order = order(user, q);
			JSONArray packages = order == null ? null : order.optJSONArray("Packages");
			if (packages == null || packages.length() == 0) {
				return StubServer.status(false, "This order has not been sent");
			}
			int chosen = Integer.parseInt(q.getOrDefault("Package", "1"));
			if (chosen < 1 || chosen > packages.length()) {
				return StubServer.status(false, "No such package");
			}
			JSONArray choices = new JSONArray();
			for (int i = 1; i <= packages.length(); i++) {
				choices.put(new JSONObject().put("ActionType", 245).put("Title", "Package " + i)
						.put("ActionParam", "OID=" + order.get("TID") + "&Package=" + i));
			}
			return StubServer.status(true, "").put("Logistic", packages.get(chosen - 1)).put("Packages", choices);
		});
		server.route("/weshop/order/WsOrderFinish.json", (q, user) -> evaluate(user, q, 5));
		server.route("/weshop/order/WsOrderEvaluate.json", (q, user) -> evaluate(user, q, 6));
		server.route("/weshop/order/WsOrderArgue.json", (q, user) -> {
			JSONObject order = order(user, q);
			if (order == null) {
				return StubServer.status(false, "No such order");
			}
			if (q.getOrDefault("msg", "").trim().isEmpty()) {
				return StubServer.status(false, "Please tell what went wrong");
			}
			if (state(order) < 4 || state(order) > 6) {
				return StubServer.status(false, "This order can not be complained about");
			}
			order.put("State", 7).put("Complaint", q.get("msg"));
			return StubServer.status(true, "");
		});
		server.route("/weshop/order/WsPicUpload.json", (q, user) -> {
			if (user == null || q.getOrDefault("Data", "").isEmpty()) {
				return StubServer.status(false, "No picture");
			}
			if (!user.has("Pictures")) {
				user.put("Pictures", new JSONArray());
			}
			String id = "" + (user.getJSONArray("Pictures").length() + 1);
			user.getJSONArray("Pictures").put(new JSONObject().put("ID", id).put("Data", q.get("Data")));
			return StubServer.status(true, "").put("Pics", new JSONArray().put(new JSONObject().put("ID", id)));
		});
	}

	/**
	 * An evaluation with its text and the ids of sent pictures: of a sent order (from 5), whose
	 * receipt it confirms, or of a received one (from 6); one per order, none without a text.
	 */
	private static JSONObject evaluate(JSONObject user, Map<String, String> q, int from) throws JSONException {
		JSONObject order = order(user, q);
		if (order == null) {
			return StubServer.status(false, "No such order");
		}
		String msg = q.getOrDefault("msg", "").trim();
		if (msg.isEmpty()) {
			return StubServer.status(false, "Please write your evaluation");
		}
		if (state(order) != from || order.has("Evaluation")) {
			return StubServer.status(false, "This order can not be evaluated now");
		}
		JSONArray kept = user.optJSONArray("Pictures");
		JSONArray pics = new JSONArray();
		for (String id : q.getOrDefault("PicIds", "").split(",")) {
			if (id.isEmpty()) {
				continue;
			}
			if (kept == null || !id.matches("\\d+") || Integer.parseInt(id) > kept.length()) {
				return StubServer.status(false, "No such picture: " + id);
			}
			pics.put(id);
		}
		order.put("State", 6).put("Evaluation", new JSONObject().put("Msg", msg).put("PicIds", pics)
				.put("ItemID", q.getOrDefault("itemid", "")).put("Rating", Integer.parseInt(q.getOrDefault("Rating", "0"))));
		return StubServer.status(true, "");
	}

	private static JSONArray orders(JSONObject user) throws JSONException {
		if (!user.has("Orders")) {
			user.put("Orders", new JSONArray());
		}
		return user.getJSONArray("Orders");
	}

	/** The user's order that OID names. */
	private static JSONObject order(JSONObject user, Map<String, String> q) throws JSONException {
		JSONArray orders = user == null ? new JSONArray() : orders(user);
		for (int i = 0; i < orders.length(); i++) {
			if (("" + orders.getJSONObject(i).get("TID")).equals(q.get("OID"))) {
				return orders.getJSONObject(i);
			}
		}
		return null;
	}

	private static int state(JSONObject order) {
		return order.optInt("State", 3);
	}

	/** The actions of the order's state, for this order; an evaluated order is not evaluated again. */
	private static JSONArray actions(StubServer server, JSONObject order) throws JSONException {
		JSONArray all = server.data.getJSONObject("OrderActions").optJSONArray("" + state(order));
		JSONArray actions = new JSONArray();
		for (int i = 0; all != null && i < all.length(); i++) {
			JSONObject action = new JSONObject(all.getJSONObject(i).toString());
			if (action.getInt("ActionType") != 243 || !order.has("Evaluation")) {
				actions.put(action.put("ActionParam", action.getString("ActionParam") + order.get("TID")));
			}
		}
		return actions;
	}

	private static JSONObject summary(StubServer server, JSONObject order) throws JSONException {
		JSONArray items = new JSONArray();
		for (int i = 0; i < order.getJSONArray("Items").length(); i++) {
			JSONObject item = order.getJSONArray("Items").getJSONObject(i);
			items.put(new JSONObject().put("ItemID", item.get("ItemID")).put("ImageUrl", item.optString("ImageUrl"))
					.put("Price", money(item.optDouble("Price", 0))));
		}
		return new JSONObject().put("TID", order.get("TID")).put("ShopName", order.optString("ShopName"))
				.put("ShopUrl", order.optString("ShopUrl")).put("SellerID", order.optLong("SellerID"))
				.put("StateText", server.data.getJSONObject("OrderStates").optString("" + state(order)))
				.put("Items", items).put("Actions", actions(server, order));
	}

	/** The order's rows with the item actions (evaluation, complaint) for each item, its receiver and amounts. */
	private static JSONObject detail(StubServer server, JSONObject order) throws JSONException {
		JSONObject shown = summary(server, order);
		double total = order.optDouble("Freight", 0);
		JSONArray rows = new JSONArray();
		for (int i = 0; i < order.getJSONArray("Items").length(); i++) {
			JSONObject item = order.getJSONArray("Items").getJSONObject(i);
			total += item.optDouble("Price", 0) * item.optInt("Count", 1);
			JSONArray itemActions = new JSONArray();
			for (int j = 0; j < shown.getJSONArray("Actions").length(); j++) {
				JSONObject action = new JSONObject(shown.getJSONArray("Actions").getJSONObject(j).toString());
				if (action.getInt("ActionType") == 243 || action.getInt("ActionType") == 244) {
					itemActions.put(action.put("ActionParam", action.getString("ActionParam") + "&itemid=" + item.get("ItemID")));
				}
			}
			JSONObject page = new JSONObject(server.data.getJSONObject("OrderItemPage").toString());
			rows.put(new JSONObject().put("ItemID", "" + item.get("ItemID")).put("Name", item.optString("Name"))
					.put("Count", item.optInt("Count", 1)).put("Price", money(item.optDouble("Price", 0)))
					.put("ImageUrl", item.optString("ImageUrl")).put("Spec", item.optString("Spec"))
					.put("Tag", item.optString("Tag")).put("Actions", itemActions).put("Action", page.put("Title",
							item.optString("Name")).put("ActionParam", page.getString("ActionParam") + item.get("ItemID"))));
		}
		return StubServer.status(true, "").put("StateText", shown.get("StateText")).put("Actions", shown.get("Actions"))
				.put("Items", rows).put("Receiver", order.optJSONObject("Receiver"))
				.put("Freight", money(order.optDouble("Freight", 0))).put("Total", money(total));
	}

	private static String money(double amount) {
		return String.format("%.2f", amount);
	}
}
