// Paths of the cart and the orders: the user's cart (the lines of the user's "Cart"),
// its changes, the order cart made of its chosen lines with freight and coupons, the order of one
// item, and their submission; amounts come from the goods, shops, freight rules and coupons of
// data/cart.json and from the user's addresses ("Receivers"). Orders go to the user's "Orders".
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

final class CartRoutes {
	private static int trades;

	static void install(StubServer server) {
		server.route("/weshop/order/WsShopCartList.json", (q, user) -> user == null ? StubServer.status(false, "Not registered")
				: groups(server, user.getJSONArray("Cart"), false, 0).put("StatusInfo", ok()));
		server.route("/weshop/order/WsShopCartEdit.json", (q, user) -> edit(server, q, user));
		server.route("/weshop/order/WsOrderCartCreate.json", (q, user) -> {
			JSONArray chosen = new JSONArray();
			for (int i = 0; user != null && i < user.getJSONArray("Cart").length(); i++) {
				if (user.getJSONArray("Cart").getJSONObject(i).optBoolean("Selected", true)) {
					chosen.put(new JSONObject(user.getJSONArray("Cart").getJSONObject(i).toString()));
				}
			}
			if (chosen.length() == 0) {
				return StubServer.status(false, "Choose the goods to order");
			}
			String cartId = UUID.randomUUID().toString();
			String identity = UUID.randomUUID().toString();
			orderCarts(user).put(cartId, new JSONObject().put("Lines", chosen).put("Identity", identity));
			JSONObject receiver = defaultAddress(user);
			JSONObject answer = groups(server, chosen, true, receiver == null ? 0 : receiver.getInt("City"));
			return answer.put("StatusInfo", ok()).put("CartID", cartId).put("OrderIdentity", identity)
					.put("HasReceiver", receiver != null).putOpt("Receiver", receiver).put("Action", server.data.get("CartAction"));
		});
		server.route("/weshop/order/WsOrderCartYunfeiCalculator.json", (q, user) -> {
			JSONObject cart = user == null ? null : orderCarts(user).optJSONObject(q.getOrDefault("cartId", ""));
			if (cart == null) {
				return StubServer.status(false, "No such order cart");
			}
			JSONArray shops = groups(server, cart.getJSONArray("Lines"), true, Integer.parseInt(q.get("cityId"))).getJSONArray("Shops");
			JSONArray results = new JSONArray();
			for (int i = 0; i < shops.length(); i++) {
				results.put(new JSONObject().put("ShopId", shops.getJSONObject(i).get("UserId")).put("Calc",
						shops.getJSONObject(i).get("Calc")));
			}
			return StubServer.status(true, "").put("Results", results);
		});
		server.route("/weshop/order/WsOrderCartSubmit.json", (q, user) -> submitCart(server, q, user));
		server.route("/weshop/order/WsOrderConfirm.json", (q, user) -> {
			JSONObject answer = price(server, q, user, defaultAddress(user));
			if (!answer.getJSONObject("StatusInfo").getBoolean("Success")) {
				return answer;
			}
			JSONObject good = server.data.getJSONObject("CartGoods").getJSONObject(q.get("ItemId"));
			JSONObject shop = server.data.getJSONObject("CartShops").getJSONObject(good.getString("ShopId"));
			String identity = UUID.randomUUID().toString();
			if (!user.has("OrderIdentities")) {
				user.put("OrderIdentities", new JSONObject());
			}
			user.getJSONObject("OrderIdentities").put(identity, true);
			JSONObject receiver = defaultAddress(user);
			return answer.put("Item", new JSONObject().put("ItemId", Long.parseLong(q.get("ItemId")))
					.put("SkuId", Long.parseLong(q.getOrDefault("SkuId", "0"))).put("Title", good.get("Title"))
					.put("Price", money(good.getDouble("Price"))).put("BuyCount", Integer.parseInt(q.getOrDefault("BuyCount", "1")))
					.put("MaxCount", good.get("Stock")).put("ItemParam", "ItemId=" + q.get("ItemId")))
					.put("HasReceiver", receiver != null).putOpt("Receiver", receiver).put("Coupons", coupons(server, good.getInt("ShopId"), Double.MAX_VALUE))
					.put("Shops", new JSONArray().put(new JSONObject().put("UserId", good.get("ShopId")).put("PayUserId",
							shop.get("PayUserId")).put("Name", shop.get("Name"))))
					.put("OrderIdentity", identity).put("Deliver", "express").put("Action", server.data.get("CartAction"));
		});
		server.route("/weshop/order/WsOrderCalculate.json", (q, user) -> price(server, q, user, address(user, q.get("ReceiverId"))));
		server.route("/weshop/order/WsOrderSubmit.json", (q, user) -> submitOrder(server, q, user));
	}

	/** A line of the cart chosen or not, counted anew (within the stock) or removed; the cart then. */
	private static JSONObject edit(StubServer server, Map<String, String> q, JSONObject user) throws JSONException {
		if (user == null) {
			return StubServer.status(false, "Not registered");
		}
		JSONArray cart = user.getJSONArray("Cart");
		int index = Integer.parseInt(q.getOrDefault("Index", "-1"));
		if (index < 0 || index >= cart.length()) {
			return StubServer.status(false, "No such line in the cart");
		}
		JSONObject line = cart.getJSONObject(index);
		if (q.containsKey("Count")) {
			int count = Integer.parseInt(q.get("Count"));
			int stock = server.data.getJSONObject("CartGoods").getJSONObject(line.getString("ItemId")).getInt("Stock");
			if (count < 1 || count > stock) {
				return StubServer.status(false, "Only " + stock + " in stock");
			}
			line.put("Count", count);
		}
		if (q.containsKey("Selected")) {
			line.put("Selected", Boolean.parseBoolean(q.get("Selected")));
		}
		if ("1".equals(q.get("Remove"))) {
			cart.remove(index);
		}
		return groups(server, cart, false, 0).put("StatusInfo", ok());
	}

	/**
	 * The lines grouped by shop with the amounts of the chosen ones; for an order (all lines chosen)
	 * also each shop's coupons and its freight to the city (0: none chosen yet).
	 */
	private static JSONObject groups(StubServer server, JSONArray lines, boolean order, int cityId) throws JSONException {
		JSONObject byShop = new JSONObject();
		JSONArray shops = new JSONArray();
		double goods = 0, discount = 0, freight = 0;
		int count = 0;
		for (int i = 0; i < lines.length(); i++) {
			JSONObject line = lines.getJSONObject(i);
			JSONObject good = server.data.getJSONObject("CartGoods").getJSONObject(line.getString("ItemId"));
			String shopId = good.getString("ShopId");
			if (!byShop.has(shopId)) {
				JSONObject shop = server.data.getJSONObject("CartShops").getJSONObject(shopId);
				JSONObject rule = shop.getJSONObject("Freight");
				JSONObject cut = shop.optJSONObject("FullCut");
				byShop.put(shopId, new JSONObject().put("UserId", Integer.parseInt(shopId)).put("PayUserId", shop.get("PayUserId"))
						.put("Name", shop.get("Name")).put("Logo", shop.get("Logo")).put("Address", shop.get("Address"))
						.put("ShipTime", shop.get("ShipTime")).put("Items", new JSONArray()).put("Count", 0).put("Subtotal", 0.0)
						.put("FreightRule", String.format("Freight %.2f, free from %.2f", rule.getDouble("Base"), rule.getDouble("FreeOver")))
						.put("Promotion", cut == null ? "" : String.format("Spend %.2f, save %.2f", cut.getDouble("Over"), cut.getDouble("Cut"))));
				shops.put(byShop.get(shopId));
			}
			JSONObject group = byShop.getJSONObject(shopId);
			boolean chosen = line.optBoolean("Selected", true);
			int pieces = line.optInt("Count", 1);
			group.getJSONArray("Items").put(new JSONObject().put("Index", i).put("Title", good.get("Title")).put("Sku", line.optString("Sku", good.getString("Sku")))
					.put("Tag", good.get("Tag")).put("Price", money(good.getDouble("Price"))).put("Count", pieces)
					.put("Stock", good.get("Stock")).put("Selected", chosen));
			if (chosen) {
				group.put("Count", group.getInt("Count") + pieces).put("Subtotal", round(group.getDouble("Subtotal") + pieces * good.getDouble("Price")));
			}
		}
		for (int i = 0; i < shops.length(); i++) {
			JSONObject group = shops.getJSONObject(i);
			JSONObject shop = server.data.getJSONObject("CartShops").getJSONObject("" + group.getInt("UserId"));
			double subtotal = group.getDouble("Subtotal");
			group.put("Cut", cut(shop, subtotal));
			goods += subtotal;
			discount += group.getDouble("Cut");
			count += group.getInt("Count");
			if (order) {
				JSONObject calc = freight(shop, subtotal, cityId);
				group.put("Calc", calc).put("Coupons", coupons(server, group.getInt("UserId"), subtotal));
				boolean fee = calc.getInt("Code") == 1;
				group.put("FreightLabel", fee ? calc.getString("Message") : "Freight")
						.put("FreightText", fee ? calc.getJSONObject("Fee").getString("Text") : calc.getString("Message"));
				freight += fee ? calc.getJSONObject("Fee").getDouble("Value") : 0;
			}
		}
		return new JSONObject().put("Shops", shops).put("GoodsTotal", round(goods)).put("Discount", round(discount))
				.put("Freight", round(freight)).put("Count", count);
	}

	/** The shop's promotion on the amount: its cut from its threshold up. */
	private static double cut(JSONObject shop, double subtotal) throws JSONException {
		JSONObject rule = shop.optJSONObject("FullCut");
		return rule != null && subtotal >= rule.getDouble("Over") ? rule.getDouble("Cut") : 0;
	}

	/** The freight of the shop's goods to the city: code 1 with its fee, 0 free, -1 not delivered. */
	private static JSONObject freight(JSONObject shop, double subtotal, int cityId) throws JSONException {
		JSONObject rule = shop.getJSONObject("Freight");
		if (cityId <= 0) {
			return new JSONObject().put("Code", -1).put("Message", "Choose a receiver address");
		}
		for (int i = 0; i < rule.getJSONArray("NoDelivery").length(); i++) {
			if (rule.getJSONArray("NoDelivery").getInt(i) == cityId) {
				return new JSONObject().put("Code", -1).put("Message", shop.getString("Name") + " does not deliver to this city");
			}
		}
		if (subtotal >= rule.getDouble("FreeOver")) {
			return new JSONObject().put("Code", 0).put("Message", "Free shipping");
		}
		return new JSONObject().put("Code", 1).put("Message", "Express")
				.put("Fee", money(rule.getJSONObject("Cities").optDouble("" + cityId, rule.getDouble("Base"))));
	}

	/**
	 * The coupons a shop takes for the amount: none (type 0), and those whose threshold it passes
	 * (all of them for an amount of Double.MAX_VALUE: the order page checks the thresholds).
	 */
	private static JSONArray coupons(StubServer server, int shopId, double subtotal) throws JSONException {
		JSONArray offers = new JSONArray().put(coupon(0, 0, 0, 0));
		for (int i = 0; i < server.data.getJSONArray("CartCoupons").length(); i++) {
			JSONObject c = server.data.getJSONArray("CartCoupons").getJSONObject(i);
			if (c.getInt("ShopId") == shopId && (c.getInt("Type") != 1 || subtotal > c.getDouble("Threshold"))) {
				offers.put(coupon(c.getInt("ID"), c.getInt("Type"), c.getDouble("Amount"), c.optDouble("Threshold", 0)));
			}
		}
		return offers;
	}

	private static JSONObject coupon(int id, int type, double amount, double threshold) throws JSONException {
		return new JSONObject().put("ID", id).put("Type", type).put("Amount", money(amount)).put("Threshold", money(threshold));
	}

	/** The order cart's orders, one per shop, to the receiver with the chosen coupons and notes. */
	private static JSONObject submitCart(StubServer server, Map<String, String> q, JSONObject user) throws JSONException {
		JSONObject cart = user == null ? null : orderCarts(user).optJSONObject(q.getOrDefault("CartID", ""));
		if (cart == null || cart.optBoolean("Submitted")) {
			return StubServer.status(false, "This order cart is not open");
		}
		if (!cart.getString("Identity").equals(q.get("OrderIdentity"))) {
			return StubServer.status(false, "The order is out of date");
		}
		JSONObject receiver = address(user, q.get("ReceiverId"));
		if (receiver == null) {
			return StubServer.status(false, "Please choose a receiver address");
		}
		JSONArray shops = groups(server, cart.getJSONArray("Lines"), true, receiver.getInt("City")).getJSONArray("Shops");
		JSONArray orders = new JSONArray();
		boolean needPay = false;
		String tids = "";
		for (int i = 0; i < shops.length(); i++) {
			JSONObject group = shops.getJSONObject(i);
			JSONObject calc = group.getJSONObject("Calc");
			if (calc.getInt("Code") < 0) {
				return StubServer.status(false, calc.getString("Message"));
			}
			double off = group.getDouble("Cut");
			String couponId = q.get("counponId_" + i);
			if (couponId != null) {
				JSONObject offer = find(group.getJSONArray("Coupons"), "ID", couponId);
				if (offer == null) {
					return StubServer.status(false, "The coupon can not be used at " + group.getString("Name"));
				}
				off += offer.getJSONObject("Amount").getDouble("Value");
			}
			double fee = calc.has("Fee") ? calc.getJSONObject("Fee").getDouble("Value") : 0;
			JSONObject shop = server.data.getJSONObject("CartShops").getJSONObject("" + group.getInt("UserId"));
			needPay |= shop.getBoolean("PayOnline");
			orders.put(order(user, group.getInt("UserId"), group.getJSONArray("Items"), group.getDouble("Subtotal"), off, fee, receiver)
					.put("CouponId", couponId == null ? 0 : Integer.parseInt(couponId))
					.put("Comment", q.getOrDefault("sellerComment_" + group.getInt("UserId"), "")).put("Paid", !shop.getBoolean("PayOnline")));
		}
		for (int i = 0; i < orders.length(); i++) {
			user.getJSONArray("Orders").put(orders.get(i));
			tids += (i > 0 ? "," : "") + orders.getJSONObject(i).getLong("TID");
		}
		cart.put("Submitted", true);
		JSONArray kept = new JSONArray();
		for (int i = 0; i < user.getJSONArray("Cart").length(); i++) {
			if (!user.getJSONArray("Cart").getJSONObject(i).optBoolean("Selected", true)) {
				kept.put(user.getJSONArray("Cart").get(i));
			}
		}
		user.put("Cart", kept);
		return StubServer.status(true, "").put("TIDs", tids).put("NeedPay", needPay).put("PayTypeList", needPay ? "3,4" : "");
	}

	/** The price of BuyCount pieces of ItemId to the receiver (none: no freight yet). */
	private static JSONObject price(StubServer server, Map<String, String> q, JSONObject user, JSONObject receiver)
			throws JSONException {
		JSONObject good = server.data.getJSONObject("CartGoods").optJSONObject(q.getOrDefault("ItemId", ""));
		if (user == null || good == null) {
			return StubServer.status(false, "No such item");
		}
		int count = Integer.parseInt(q.getOrDefault("BuyCount", "1"));
		if (count < 1 || count > good.getInt("Stock")) {
			return StubServer.status(false, "Only " + good.getInt("Stock") + " in stock");
		}
		JSONObject shop = server.data.getJSONObject("CartShops").getJSONObject(good.getString("ShopId"));
		double goods = round(count * good.getDouble("Price"));
		double cut = cut(shop, goods);
		JSONObject calc = freight(shop, goods, receiver == null ? 0 : receiver.getInt("City"));
		if (receiver != null && calc.getInt("Code") < 0) {
			return StubServer.status(false, calc.getString("Message"));
		}
		double fee = calc.has("Fee") ? calc.getJSONObject("Fee").getDouble("Value") : 0;
		return StubServer.status(true, "").put("Discount", new JSONObject().put("Count", cut > 0 ? 1 : 0).put("Amount", money(cut)))
				.put("Freight", new JSONObject().put("Amount", money(fee)))
				.put("PriceInfo", new JSONObject().put("Amounts", new JSONObject().put("Amount", String.format("%.2f", goods - cut + fee))
						.put("Coupon", "")));
	}

	/** An order of one item: its coupon (when its rule is met) takes the place of the shop's promotion. */
	private static JSONObject submitOrder(StubServer server, Map<String, String> q, JSONObject user) throws JSONException {
		JSONObject identities = user == null ? null : user.optJSONObject("OrderIdentities");
		if (identities == null || !identities.has(q.getOrDefault("OrderIdentity", ""))) {
			return StubServer.status(false, "The order is out of date");
		}
		JSONObject receiver = address(user, q.get("ReceiverId"));
		if (receiver == null) {
			return StubServer.status(false, "Please choose a receiver address");
		}
		JSONObject price = price(server, q, user, receiver);
		if (!price.getJSONObject("StatusInfo").getBoolean("Success")) {
			return price;
		}
		JSONObject good = server.data.getJSONObject("CartGoods").getJSONObject(q.get("ItemId"));
		int count = Integer.parseInt(q.get("BuyCount"));
		double goods = round(count * good.getDouble("Price"));
		double fee = price.getJSONObject("Freight").getJSONObject("Amount").getDouble("Value");
		double off = price.getJSONObject("Discount").getJSONObject("Amount").getDouble("Value");
		JSONObject c = find(server.data.getJSONArray("CartCoupons"), "ID", q.getOrDefault("couponId", ""));
		if (c != null && c.getInt("ShopId") == good.getInt("ShopId")) {
			off = c.getInt("Type") != 1 ? Math.min(c.getDouble("Amount"), goods + fee)
					: goods > c.getDouble("Threshold") ? c.getDouble("Amount") : 0;
		}
		JSONObject shop = server.data.getJSONObject("CartShops").getJSONObject(good.getString("ShopId"));
		JSONObject line = new JSONObject().put("ItemId", q.get("ItemId")).put("SkuId", q.get("SkuId")).put("Count", count);
		JSONObject made = order(user, good.getInt("ShopId"), new JSONArray().put(line), goods, off, fee, receiver)
				.put("CouponId", c == null ? 0 : c.getInt("ID")).put("Comment", q.getOrDefault("BuyComment", ""))
				.put("Deliver", q.getOrDefault("deliver", "")).put("Paid", !shop.getBoolean("PayOnline"));
		user.getJSONArray("Orders").put(made);
		identities.remove(q.get("OrderIdentity"));
		return StubServer.status(true, "").put("TID", made.getLong("TID")).put("NeedPay", shop.getBoolean("PayOnline"))
				.put("PayTypeList", shop.getBoolean("PayOnline") ? "3,4" : "");
	}

	private static JSONObject order(JSONObject user, int shopId, JSONArray items, double goods, double off, double fee,
			JSONObject receiver) throws JSONException {
		if (!user.has("Orders")) {
			user.put("Orders", new JSONArray());
		}
		synchronized (CartRoutes.class) {
			trades++;
		}
		return new JSONObject().put("TID", 1000 + trades).put("ShopId", shopId).put("Items", items).put("Goods", goods)
				.put("Discount", round(off)).put("Freight", fee).put("Total", round(Math.max(0, goods - off + fee)))
				.put("ReceiverId", receiver.getInt("ReceiverID"));
	}

	private static JSONObject orderCarts(JSONObject user) throws JSONException {
		if (!user.has("OrderCarts")) {
			user.put("OrderCarts", new JSONObject());
		}
		return user.getJSONObject("OrderCarts");
	}

	/** The user's default address, or the first; null without any. */
	private static JSONObject defaultAddress(JSONObject user) throws JSONException {
		JSONArray addresses = user == null ? null : user.optJSONArray("Receivers");
		for (int i = 0; addresses != null && i < addresses.length(); i++) {
			if (addresses.getJSONObject(i).optBoolean("IsDefault")) {
				return addresses.getJSONObject(i);
			}
		}
		return addresses == null || addresses.length() == 0 ? null : addresses.getJSONObject(0);
	}

	private static JSONObject address(JSONObject user, String id) throws JSONException {
		return user == null || user.optJSONArray("Receivers") == null ? null : find(user.getJSONArray("Receivers"), "ReceiverID", id);
	}

	private static JSONObject find(JSONArray array, String key, String id) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			if (array.getJSONObject(i).optString(key).equals(id)) {
				return array.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONObject money(double value) throws JSONException {
		return new JSONObject().put("Value", String.format("%.2f", value)).put("Text", String.format("\u00a5%.2f", value));
	}

	private static double round(double value) {
		return Math.round(value * 100) / 100.0;
	}

	private static JSONObject ok() throws JSONException {
		return StubServer.status(true, "").getJSONObject("StatusInfo");
	}
}
