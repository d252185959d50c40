// The stub server's shop paths: a shop's home and the search of its items by category, tag and
// keywords a page at a time, an item's detail with its replies, the cart's additions, comments
// listed (all or the user's own), added and deleted, the shops nearest a position by category or
// district and name, and a nearby shop's detail.
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

final class ShopRoutes {
	static void install(final StubServer server) {
		server.route("/weshop/shop/wsindex.json", (q, user) -> {
			JSONObject shop = server.data.getJSONObject("Shops").optJSONObject(q.getOrDefault("ShopID", ""));
			if (shop == null) {
				return StubServer.status(false, "No such shop");
			}
			// all of the shop's items come first
			JSONArray categories = new JSONArray().put(new JSONObject().put("ID", 0).put("Name", "All"));
			for (int i = 0; i < shop.getJSONArray("Categories").length(); i++) {
				categories.put(shop.getJSONArray("Categories").get(i));
			}
			return StubServer.status(true, "").put("Shop", shop).put("Categories", categories);
		});
		server.route("/weshop/shop/WsSearchItems.json", (q, user) -> {
			String keywords = q.getOrDefault("keywords", "").toLowerCase();
			long category = Long.parseLong(q.getOrDefault("cid", "0"));
			JSONArray items = server.data.getJSONArray("Items");
			ArrayList<JSONObject> found = new ArrayList<JSONObject>();
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				if (item.optString("ShopID").equals(q.getOrDefault("ShopID", "")) && (category == 0 || item.getLong("CategoryID") == category)
						&& item.getString("Title").toLowerCase().contains(keywords)
						&& (q.getOrDefault("tag", "").isEmpty() || q.get("tag").equals(item.optString("Tag")))) {
					found.add(new JSONObject().put("Title", item.get("Title")).put("Price", item.get("Price"))
							.put("Images", new JSONArray().put(item.getJSONArray("Pics").get(0))).put("Link", new JSONObject().put("ActionType", 200014)
									.put("Title", item.get("Title")).put("ActionParam", "ItemID=" + item.get("ID"))));
				}
			}
			return page(found, q, "Items");
		});
		server.route("/weshop/item/WsItemDetails.json", (q, user) -> {
			JSONObject item = item(server, q.getOrDefault("ItemID", ""));
			if (item == null) {
				return StubServer.status(false, "No such item");
			}
			JSONArray replies = new JSONArray();
			for (JSONObject comment : comments(server, "1", item.getString("ID"), null)) {
				replies.put(shown(comment, user));
			}
			return StubServer.status(true, "").put("Item", item).put("Replies", replies)
					.put("Users", item.optJSONArray("Buyers") == null ? new JSONArray() : item.getJSONArray("Buyers"))
					.put("Settings", new JSONObject().put("ShowCartCount", true));
		});
		server.route("/weshop/order/WsShopCartAdd.json", (q, user) -> {
			JSONObject item = item(server, q.getOrDefault("ItemID", ""));
			if (user == null) {
				return StubServer.status(false, "Not logged in");
			}
			if (item == null) {
				return StubServer.status(false, "No such item");
			}
			int count = Integer.parseInt(q.getOrDefault("BuyCount", "0"));
			if (count < 1) {
				return StubServer.status(false, "Choose a count");
			}
			String sku = item.getJSONArray("Skus").length() == 0 ? "" : null;
			for (int i = 0; i < item.getJSONArray("Skus").length(); i++) {
				if (item.getJSONArray("Skus").getJSONObject(i).getString("ID").equals(q.get("SkuID"))) {
					sku = item.getJSONArray("Skus").getJSONObject(i).getString("Name");
				}
			}
			if (sku == null) {
				return StubServer.status(false, "Choose an option");
			}
			// the cart's line, and the goods as the cart knows them
			synchronized (server.users) {
				server.data.getJSONObject("CartGoods").put(item.getString("ID"), new JSONObject().put("Title", item.get("Title"))
						.put("Sku", sku).put("Price", Double.parseDouble(item.getString("Price"))).put("Stock", item.get("Stock"))
						.put("ShopId", item.get("ShopID")).put("Tag", item.get("Tag")));
				user.getJSONArray("Cart").put(new JSONObject().put("ItemId", item.getString("ID")).put("Sku", sku).put("Count", count));
			}
			return StubServer.status(true, "Added to the cart");
		});
		server.route("/weshop/comment/WsCommentList.json", (q, user) -> {
			if ("1".equals(q.get("self")) && user == null) {
				return StubServer.status(false, "Not logged in");
			}
			ArrayList<JSONObject> shown = new ArrayList<JSONObject>();
			for (JSONObject comment : comments(server, q.getOrDefault("TargetType", ""), q.getOrDefault("TargetID", ""),
					"1".equals(q.get("self")) ? user.getString("UserName") : null)) {
				shown.add(shown(comment, user));
			}
			JSONObject answer = page(shown, q, "Comments");
			answer.getJSONObject("PageInfo").put("NextParam", "&TargetType=" + q.get("TargetType") + "&TargetID=" + q.get("TargetID"))
					.put("LastID", shown.isEmpty() ? 0 : shown.get(shown.size() - 1).getLong("ID"));
			return answer;
		});
		server.route("/weshop/comment/WsCommentAdd.json", (q, user) -> {
			if (user == null) {
				return StubServer.status(false, "Not logged in");
			}
			if (q.getOrDefault("Content", "").trim().isEmpty()) {
				return StubServer.status(false, "The comment is empty");
			}
			JSONArray all = server.data.getJSONArray("Comments");
			synchronized (all) {
				long id = 1;
				for (int i = 0; i < all.length(); i++) {
					id = Math.max(id, all.getJSONObject(i).getLong("ID") + 1);
				}
				JSONObject comment = new JSONObject().put("ID", id).put("TargetType", q.get("TargetType"))
						.put("TargetID", q.get("TargetID")).put("ParentID", Long.parseLong(q.getOrDefault("RefID", "0")))
						.put("UserID", 0).put("UserName", user.getString("UserName")).put("NickName", user.getString("UserName"))
						.put("Content", q.get("Content")).put("Time", "just now").put("Images", new JSONArray());
				all.put(comment);
				return StubServer.status(true, "").put("Comment", shown(comment, user));
			}
		});
		server.route("/weshop/comment/WsCommentDelete.json", (q, user) -> {
			JSONArray all = server.data.getJSONArray("Comments");
			synchronized (all) {
				for (int i = 0; i < all.length(); i++) {
					JSONObject comment = all.getJSONObject(i);
					if (comment.getString("ID").equals(q.get("ID"))) {
						if (user == null || !comment.getString("UserName").equals(user.getString("UserName"))) {
							return StubServer.status(false, "Only the writer may delete it");
						}
						all.remove(i);
						return StubServer.status(true, "");
					}
				}
			}
			return StubServer.status(false, "No such reply");
		});
		server.route("/weshop/shoploc/WsLocList.json", (q, user) -> {
			double lat = Double.parseDouble(q.getOrDefault("Lat", "0"));
			double lng = Double.parseDouble(q.getOrDefault("Lng", "0"));
			String id = q.getOrDefault("ID", "0");
			String keywords = q.getOrDefault("Keywords", "").toLowerCase();
			JSONArray shops = server.data.getJSONArray("NearbyShops");
			ArrayList<JSONObject> found = new ArrayList<JSONObject>();
			for (int i = 0; i < shops.length(); i++) {
				JSONObject shop = shops.getJSONObject(i);
				if ((id.equals("0") || shop.getString("CateID").equals(id) || shop.getString("DistrictID").equals(id))
						&& shop.getString("Name").toLowerCase().contains(keywords)) {
					found.add(new JSONObject(shop.toString()).put("Km", km(lat, lng, shop.getDouble("Lat"), shop.getDouble("Lng"))));
				}
			}
			found.sort((a, b) -> Double.compare(a.optDouble("Km"), b.optDouble("Km")));
			for (JSONObject shop : found) {
				shop.put("Distance", String.format("%.1fkm", shop.remove("Km")));
			}
			return page(found, q, "Shops").put("Statistics", found.size() + " shops found")
					.put("Categories", server.data.getJSONArray("NearbyCategories"));
		});
		server.route("/weshop/shoploc/wslocdetails.json", (q, user) -> {
			JSONArray shops = server.data.getJSONArray("NearbyShops");
			for (int i = 0; i < shops.length(); i++) {
				if (shops.getJSONObject(i).getString("ID").equals(q.get("locId"))) {
					return StubServer.status(true, "").put("Shop", shops.getJSONObject(i));
				}
			}
			return StubServer.status(false, "No such shop");
		});
	}

	/** The page that CurrentPage and PageSize ask for, under key, with its PageInfo. */
	private static JSONObject page(ArrayList<JSONObject> all, Map<String, String> q, String key) throws JSONException {
		int size = Integer.parseInt(q.getOrDefault("PageSize", "10"));
		int pageNo = Math.max(1, Integer.parseInt(q.getOrDefault("CurrentPage", "1")));
		JSONArray shown = new JSONArray();
		for (int i = (pageNo - 1) * size; i < Math.min(all.size(), pageNo * size); i++) {
			shown.put(all.get(i));
		}
		return StubServer.status(true, "").put(key, shown)
				.put("PageInfo", new JSONObject().put("PageIndex", pageNo).put("PageCount", Math.max(1, (all.size() + size - 1) / size)));
	}

	private static JSONObject item(StubServer server, String id) throws JSONException {
		JSONArray items = server.data.getJSONArray("Items");
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).getString("ID").equals(id)) {
				return items.getJSONObject(i);
			}
		}
		return null;
	}

	/** The comments on the target, newest first; of the named writer only, when one is named. */
	private static ArrayList<JSONObject> comments(StubServer server, String type, String target, String writer)
			throws JSONException {
		JSONArray all = server.data.getJSONArray("Comments");
		ArrayList<JSONObject> found = new ArrayList<JSONObject>();
		synchronized (all) {
			for (int i = all.length() - 1; i >= 0; i--) {
				JSONObject comment = all.getJSONObject(i);
				if (comment.getString("TargetType").equals(type) && comment.getString("TargetID").equals(target)
						&& (writer == null || writer.equals(comment.getString("UserName")))) {
					found.add(comment);
				}
			}
		}
		return found;
	}

	/** The comment as its reader sees it: whether the reader may delete it. */
	private static JSONObject shown(JSONObject comment, JSONObject reader) throws JSONException {
		return new JSONObject(comment.toString()).put("CanDelete",
				reader != null && reader.getString("UserName").equals(comment.getString("UserName")));
	}

	private static double km(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
