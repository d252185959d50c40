// The stub server's shop user paths: login by a code sent to the phone, the user's info and home
// page, order numbers by state, receiver addresses with the places of the city picker, and coupons
// (received ones accepted or rejected, codes exchanged), all kept per user in StubServer.users.
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.Map;

final class UserRoutes {
	private static final SecureRandom RANDOM = new SecureRandom();

	static void install(final StubServer server) {
		// the code is kept for the phone until a login uses it; there is no message service
		server.route("/weshop/login/WsUserLoginSendPhoneCode.json", (q, user) -> {
			String phone = q.getOrDefault("phone", "");
			if (!phone.matches("\\d{11}")) {
				return StubServer.status(false, "A mobile number has 11 digits");
			}
			server.data.getJSONObject("PhoneCodes").put(phone, String.valueOf(100000 + RANDOM.nextInt(900000)));
			return StubServer.status(true, "The code was sent");
		});
		server.route("/weshop/login/WsUserLoginByPhone.json", (q, user) -> {
			String phone = q.getOrDefault("phone", "");
			String code = q.getOrDefault("code", "");
			if (user == null) {
				return StubServer.status(false, "Not registered");
			}
			if (phone.isEmpty()) {
				return StubServer.status(false, "Enter the mobile number");
			}
			if (code.isEmpty()) {
				return StubServer.status(false, "Enter the code");
			}
			JSONObject codes = server.data.getJSONObject("PhoneCodes");
			if (!code.equals(codes.optString(phone))) {
				return StubServer.status(false, "Wrong code");
			}
			codes.remove(phone);
			user.put("Phone", phone).put("IsLogin", true);
			return StubServer.status(true, "Logged in").put("User", info(server, user));
		});
		server.route("/weshop/user/WsUserInfo.json", (q, user) -> user == null ? StubServer.status(false, "Not registered")
				: StubServer.status(true, "").put("User", info(server, user).put("Items", server.data.get("UserInfoItems"))
						.put("Section", server.data.get("UserInfoSection"))));
		server.route("/weshop/user/WsHomePage.json", (q, user) -> {
			JSONObject owner = owner(server, q, user);
			if (owner == null) {
				return StubServer.status(false, "No such user");
			}
			JSONArray products = server.data.getJSONArray("HomeProducts");
			int size = Integer.parseInt(q.getOrDefault("PageSize", "20"));
			int page = Integer.parseInt(q.getOrDefault("CurrentPage", "1"));
			JSONArray shown = new JSONArray();
			for (int i = (page - 1) * size; i < Math.min(products.length(), page * size); i++) {
				shown.put(products.get(i));
			}
			return StubServer.status(true, "").put("User", info(server, owner)).put("Products", shown)
					.put("Info", share(server, owner));
		});
		server.route("/weshop/user/WsPersonalCenter.json", (q, user) -> {
			JSONObject owner = owner(server, q, user);
			return owner == null ? StubServer.status(false, "No such user")
					: StubServer.status(true, "").put("Info", share(server, owner));
		});
		// the user's orders counted by state: 3 to pay, 4 to ship, 5 to receive, 6 to evaluate, 8 refunded
		server.route("/weshop/order/wsordernumber.json", (q, user) -> {
			if (user == null) {
				return StubServer.status(false, "Not registered");
			}
			int[] counts = new int[9];
			JSONArray orders = user.optJSONArray("Orders");
			for (int i = 0; orders != null && i < orders.length(); i++) {
				counts[orders.getJSONObject(i).optInt("State", 3)]++;
			}
			return StubServer.status(true, "").put("PayCount", counts[3]).put("DeliverCount", counts[4])
					.put("ReceiveCount", counts[5]).put("CommentCount", counts[6]).put("RefundCount", counts[8]);
		});
		server.route("/weshop/user/WsCityList.json", (q, user) -> {
			JSONArray cities = new JSONArray();
			JSONArray all = server.data.getJSONArray("Cities");
			for (int i = 0; i < all.length(); i++) {
				if (String.valueOf(all.getJSONObject(i).getInt("ParentID")).equals(q.get("ParentID"))) {
					cities.put(all.getJSONObject(i));
				}
			}
			return StubServer.status(true, "").put("Cities", cities).put("HasSub", cities.length() > 0);
		});
		server.route("/weshop/user/WsReceiverList.json", (q, user) -> user == null ? StubServer.status(false, "Not registered")
				: StubServer.status(true, "").put("Receivers", receivers(user)));
		server.route("/weshop/user/WsReceiverAdd.json", (q, user) -> {
			String refusal = user == null ? "Not registered" : refusal(server, q);
			if (refusal != null) {
				return StubServer.status(false, refusal);
			}
			JSONObject receiver = new JSONObject().put("ReceiverID", next(server, "NextReceiverID"));
			receivers(user).put(receiver);
			save(server, user, receiver, q);
			return StubServer.status(true, "Saved").put("ReceiverID", receiver.get("ReceiverID"));
		});
		server.route("/weshop/user/WsReceiverEdit.json", (q, user) -> {
			JSONObject receiver = user == null ? null : find(receivers(user), "ReceiverID", q.get("ReceiverID"));
			String refusal = receiver == null ? "No such address" : refusal(server, q);
			if (refusal != null) {
				return StubServer.status(false, refusal);
			}
			save(server, user, receiver, q);
			return StubServer.status(true, "Saved");
		});
		server.route("/weshop/coupon/wsusercouponlist.json", (q, user) -> {
			if (user == null) {
				return StubServer.status(false, "Not registered");
			}
			JSONArray records = coupons(server, user);
			JSONArray chosen = new JSONArray();
			for (int i = 0; i < records.length(); i++) {
				if (records.getJSONObject(i).getString("State").equals("Waiting") == "-2".equals(q.get("ft"))) {
					chosen.put(coupon(server, records.getJSONObject(i)));
				}
			}
			if ("-2".equals(q.get("ft"))) {
				return StubServer.status(true, "").put("Coupons", chosen);
			}
			int size = Integer.parseInt(q.getOrDefault("PageSize", "20"));
			int page = Integer.parseInt(q.getOrDefault("CurrentPage", "1"));
			int pageCount = Math.max(1, (chosen.length() + size - 1) / size);
			JSONArray shown = new JSONArray();
			for (int i = (page - 1) * size; i < Math.min(chosen.length(), page * size); i++) {
				shown.put(chosen.get(i));
			}
			// the kinds that the user holds none of follow the last page
			JSONArray offers = new JSONArray();
			JSONArray kinds = server.data.getJSONArray("CouponKinds");
			for (int i = 0; page == pageCount && i < kinds.length(); i++) {
				if (find(records, "KindID", kinds.getJSONObject(i).getString("ID")) == null) {
					offers.put(new JSONObject(kinds.getJSONObject(i).toString()).put("Key", ""));
				}
			}
			return StubServer.status(true, "").put("Coupons", shown).put("Extras", offers)
					.put("Page", new JSONObject().put("CurrentPage", page).put("PageCount", pageCount));
		});
		server.route("/weshop/coupon/WsDrawCoupon.json", (q, user) -> {
			String key = q.getOrDefault("key", "");
			JSONObject kind = key.isEmpty() ? null : find(server.data.getJSONArray("CouponKinds"), "Key", key);
			if (user == null || kind == null) {
				return StubServer.status(false, "No coupon has this code");
			}
			if (find(coupons(server, user), "KindID", kind.getString("ID")) != null) {
				return StubServer.status(false, "You have this coupon already");
			}
			JSONObject record = record(server, kind, "Accepted");
			coupons(server, user).put(record);
			return StubServer.status(true, "").put("Coupon", coupon(server, record));
		});
		server.route("/weshop/coupon/WsAcceptCoupon.json", (q, user) -> answer(server, user, q.get("logId"), true));
		server.route("/weshop/coupon/WsRejectCoupon.json", (q, user) -> answer(server, user, q.get("logId"), false));
	}

	/** The user as the app shows them; each gets an ID the first time. */
	private static JSONObject info(StubServer server, JSONObject user) throws JSONException {
		if (!user.has("ID")) {
			user.put("ID", next(server, "NextUserID"));
		}
		int score = user.optInt("Score");
		return new JSONObject().put("ID", user.get("ID")).put("Name", user.get("UserName")).put("Phone", user.optString("Phone"))
				.put("AvatarUrl", "/img/avatar" + user.get("ID")).put("BannerUrl", "/img/banner" + user.get("ID"))
				.put("Score", score).put("Level", 1 + score / 100);
	}

	/** The user that hpUid names, or the asking one when it names none. */
	private static JSONObject owner(StubServer server, Map<String, String> q, JSONObject user) throws JSONException {
		String uid = q.getOrDefault("hpUid", "");
		if (uid.isEmpty()) {
			return user;
		}
		synchronized (server.users) {
			for (JSONObject other : server.users.values()) {
				if (uid.equals(String.valueOf(other.opt("ID")))) {
					return other;
				}
			}
		}
		return null;
	}

	private static String share(StubServer server, JSONObject owner) throws JSONException {
		return owner.getString("UserName") + " shares " + server.data.getJSONArray("HomeProducts").length() + " products";
	}

	private static int next(StubServer server, String counter) throws JSONException {
		synchronized (server.data) {
			int value = server.data.getInt(counter);
			server.data.put(counter, value + 1);
			return value;
		}
	}

	private static JSONObject find(JSONArray array, String key, String value) throws JSONException {
		for (int i = 0; value != null && i < array.length(); i++) {
			if (String.valueOf(array.getJSONObject(i).get(key)).equals(value)) {
				return array.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONArray receivers(JSONObject user) throws JSONException {
		if (!user.has("Receivers")) {
			user.put("Receivers", new JSONArray());
		}
		return user.getJSONArray("Receivers");
	}

	/** Why the address may not be saved: a field missing or the district not in the city and province. */
	private static String refusal(StubServer server, Map<String, String> q) throws JSONException {
		JSONArray cities = server.data.getJSONArray("Cities");
		JSONObject district = find(cities, "ID", q.get("District"));
		JSONObject city = find(cities, "ID", q.get("City"));
		if (district == null || city == null || !String.valueOf(district.get("ParentID")).equals(q.get("City"))
				|| !String.valueOf(city.get("ParentID")).equals(q.get("Province"))) {
			return "Choose the province, city and district";
		}
		String[][] required = { { "address", "Enter the street" }, { "receiverName", "Enter the receiver" },
				{ "mobileNumber", "Enter the mobile number" }, { "postCode", "Enter the post code" } };
		for (String[] field : required) {
			if (q.getOrDefault(field[0], "").trim().isEmpty()) {
				return field[1];
			}
		}
		return null;
	}

	/** Writes the request's fields; a default address (or the user's only one) clears the others' flag. */
	private static void save(StubServer server, JSONObject user, JSONObject receiver, Map<String, String> q)
			throws JSONException {
		JSONArray cities = server.data.getJSONArray("Cities");
		String region = find(cities, "ID", q.get("Province")).getString("Name") + " " + find(cities, "ID", q.get("City")).getString("Name")
				+ " " + find(cities, "ID", q.get("District")).getString("Name");
		receiver.put("ReceiverName", q.get("receiverName")).put("Province", Integer.parseInt(q.get("Province")))
				.put("City", Integer.parseInt(q.get("City"))).put("District", Integer.parseInt(q.get("District")))
				.put("Street", q.get("address")).put("Address", region + " " + q.get("address")).put("Mobile", q.get("mobileNumber"))
				.put("PostCode", q.get("postCode")).put("AreaCode", q.getOrDefault("areaCode", ""))
				.put("Phone", q.getOrDefault("phoneNumber", "")).put("PhoneExt", q.getOrDefault("phoneExt", ""));
		JSONArray all = receivers(user);
		boolean isDefault = "true".equals(q.get("IsDefault")) || all.length() == 1;
		for (int i = 0; isDefault && i < all.length(); i++) {
			all.getJSONObject(i).put("IsDefault", false);
		}
		receiver.put("IsDefault", isDefault || receiver.optBoolean("IsDefault"));
	}

	/** The user's coupon records; a new user's are the shop's gifts, waiting to be accepted. */
	private static JSONArray coupons(StubServer server, JSONObject user) throws JSONException {
		if (!user.has("Coupons")) {
			JSONArray records = new JSONArray();
			JSONArray gifts = server.data.getJSONArray("CouponGifts");
			for (int i = 0; i < gifts.length(); i++) {
				records.put(record(server, find(server.data.getJSONArray("CouponKinds"), "ID", gifts.getString(i)), "Waiting"));
			}
			user.put("Coupons", records);
		}
		return user.getJSONArray("Coupons");
	}

	private static JSONObject record(StubServer server, JSONObject kind, String state) throws JSONException {
		int id = next(server, "NextCouponRecord");
		return new JSONObject().put("RecordID", id).put("KindID", kind.getString("ID")).put("State", state)
				.put("CouponNo", "C" + id).put("CouponDate", LocalDate.now().toString());
	}

	/** A record as the list shows it: its kind with the record's id, number, date and state. */
	private static JSONObject coupon(StubServer server, JSONObject record) throws JSONException {
		JSONObject kind = find(server.data.getJSONArray("CouponKinds"), "ID", record.getString("KindID"));
		return new JSONObject(kind.toString()).put("Key", "").put("RecordID", record.get("RecordID")).put("CouponNo", record.get("CouponNo"))
				.put("CouponDate", record.get("CouponDate")).put("Status", new JSONObject().put("Name", record.get("State")));
	}

	/** Accepts or rejects (removes) a coupon that waits for the user. */
	private static JSONObject answer(StubServer server, JSONObject user, String logId, boolean accept) throws JSONException {
		JSONArray records = user == null ? new JSONArray() : coupons(server, user);
		for (int i = 0; i < records.length(); i++) {
			JSONObject record = records.getJSONObject(i);
			if (String.valueOf(record.get("RecordID")).equals(logId) && record.getString("State").equals("Waiting")) {
				if (accept) {
					record.put("State", "Accepted");
				} else {
					records.remove(i);
				}
				return StubServer.status(true, accept ? "Accepted" : "Rejected");
			}
		}
		return StubServer.status(false, "No such coupon waits for you");
	}
}
