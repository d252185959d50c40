// Paths of payment: payment requests for the user's orders (its "Orders", see
// CartRoutes) and for paid actions (data/pay.json's "PayActions"), in the ways to pay of "PayTypes";
// the report of the payment services that a request was paid; the pay check, which marks the
// orders paid only when a request for them was reported paid; and the pay plug-in's package.
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

final class PayRoutes {
	private static int payments;

	static void install(StubServer server) throws JSONException {
		server.route("/weshop/order/WsOrderPay.json", (q, user) -> {
			JSONArray orders = orders(user, q);
			if (orders == null) {
				return StubServer.status(false, "No such order");
			}
			double amount = 0;
			String tids = "";
			for (int i = 0; i < orders.length(); i++) {
				if (!orders.getJSONObject(i).optBoolean("Paid")) {
					amount += orders.getJSONObject(i).getDouble("Total");
					tids += (tids.isEmpty() ? "" : ",") + orders.getJSONObject(i).getLong("TID");
				}
			}
			if (tids.isEmpty()) {
				return StubServer.status(false, "The orders are paid already");
			}
			String type = q.getOrDefault("PayType", "");
			return request(server, user, type, server.data.getJSONObject("PayTypes").has(type), amount, tids, "Orders " + tids)
					.put("TIDs", tids);
		});
		server.route("/pay/PayGet.json", (q, user) -> {
			JSONObject action = server.data.getJSONObject("PayActions").optJSONObject(q.getOrDefault("ActionID", ""));
			if (user == null || action == null) {
				return StubServer.status(false, "No such payment");
			}
			String type = q.getOrDefault("PayType", "");
			return request(server, user, type, ("," + action.getJSONArray("PayTypes").join(",") + ",").contains("," + type + ","),
					action.getDouble("Amount"), "", action.getString("Title"));
		});
		// a payment service reports that the request was paid
		server.route("/pay/PayNotify.json", (q, user) -> {
			synchronized (server.users) {
				for (JSONObject owner : server.users.values()) {
					JSONObject payment = owner.has("Payments") ? owner.getJSONObject("Payments").optJSONObject(q.getOrDefault("PayID", "")) : null;
					if (payment != null) {
						payment.put("Reported", true);
						return StubServer.status(true, "");
					}
				}
			}
			return StubServer.status(false, "No such payment");
		});
		server.route("/weshop/order/WsOrderPayCheck.json", (q, user) -> {
			JSONArray orders = orders(user, q);
			if (orders == null) {
				return StubServer.status(false, "No such order");
			}
			boolean paid = true;
			for (int i = 0; i < orders.length(); i++) {
				JSONObject order = orders.getJSONObject(i);
				if (!order.optBoolean("Paid") && reported(user, order.getLong("TID"))) {
					order.put("Paid", true).put("State", 4);
				}
				paid &= order.optBoolean("Paid");
			}
			return StubServer.status(true, "").put("Paid", paid);
		});
		// a web payment's page: the stand-in bank takes no payment
		server.route("/pay/WebPay.html", (q, user) -> ("<html><body><h3>Web payment " + q.get("PayID")
				+ "</h3><p>No payment is taken here.</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
		JSONObject plugin = server.data.getJSONObject("PayPlugin");
		server.route(plugin.getString("Path"), (q, user) -> {
			byte[] apk = new byte[plugin.getInt("Size")];
			for (int i = 0; i < apk.length; i++) {
				apk[i] = (byte) i;
			}
			return apk;
		});
	}

	/** The orders that TIDs (or else TID) names; null when the user has none of them. */
	private static JSONArray orders(JSONObject user, Map<String, String> q) throws JSONException {
		String[] ids = q.getOrDefault("TIDs", "").isEmpty() ? new String[] {q.getOrDefault("TID", "")} : q.get("TIDs").split(",");
		JSONArray all = user == null ? null : user.optJSONArray("Orders");
		JSONArray found = new JSONArray();
		for (int i = 0; all != null && i < all.length(); i++) {
			for (String id : ids) {
				if (id.equals("" + all.getJSONObject(i).getLong("TID"))) {
					found.put(all.getJSONObject(i));
				}
			}
		}
		return found.length() == ids.length ? found : null;
	}

	/** Whether a request for the order was reported paid. */
	private static boolean reported(JSONObject user, long tid) throws JSONException {
		JSONObject requests = user.optJSONObject("Payments");
		for (Iterator<String> ids = requests == null ? null : requests.keys(); ids != null && ids.hasNext();) {
			JSONObject payment = requests.getJSONObject(ids.next());
			if (payment.getBoolean("Reported") && ("," + payment.getString("TIDs") + ",").contains("," + tid + ",")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A new payment request of the amount (for the orders tids, or none) in the way to pay, when it
	 * is offered: what that way is handed, with the key that the pay app signs its answer with.
	 */
	private static JSONObject request(StubServer server, JSONObject user, String type, boolean offered, double amount, String tids,
			String subject) throws JSONException {
		if (type.isEmpty() || !offered) {
			return StubServer.status(false, "This way to pay is not offered");
		}
		String id;
		synchronized (PayRoutes.class) {
			id = "P" + (++payments);
		}
		if (!user.has("Payments")) {
			user.put("Payments", new JSONObject());
		}
		user.getJSONObject("Payments").put(id, new JSONObject().put("TIDs", tids).put("Amount", amount).put("Type", type)
				.put("Reported", false));
		String notify = server.url() + "/pay/PayNotify.json?PayID=" + id;
		String fee = String.format("%.2f", amount);
		String info;
		switch (type) {
		case "1":
			info = "partner=\"stub\"&out_trade_no=\"" + id + "\"&subject=\"" + subject + "\"&total_fee=\"" + fee + "\"&notify_url=\""
					+ notify + "\"";
			break;
		case "2":
			info = id;
			break;
		case "5":
			info = "UMS|" + id + "|" + notify + "|" + fee;
			break;
		default:
			info = server.url() + "/pay/WebPay.html?PayID=" + id;
		}
		return StubServer.status(true, "").put("PayID", id).put("PayInfo", info).put("VerifyKey", UUID.randomUUID().toString());
	}
}
