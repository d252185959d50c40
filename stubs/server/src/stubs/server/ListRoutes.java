package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The list paths of the stub server: pages of the store's lists ("Lists": entries, or cards, with a
 * menu; a card's entries by CardID) and card lists ("CardLists"), each cut to the asked page and
 * page size; the removal of an entry, and what a shake finds ("Shakes", the next find at each
 * shake of a user).
 */
final class ListRoutes {
	private static final int PAGE_SIZE = 4;

	static void install(StubServer server) {
		server.route("/list/List.json", (query, user) -> list(server.data.getJSONObject("Lists"), query));
		server.route("/list/CardList.json", (query, user) -> {
			JSONArray items = server.data.getJSONObject("CardLists").optJSONArray(query.getOrDefault("Category", ""));
			return items == null ? StubServer.status(false, "No such card list") : page(items, query, "Items");
		});
		server.route("/list/Remove.json", (query, user) -> remove(server.data.getJSONObject("Lists"), query, user));
		server.route("/list/Shake.json", (query, user) -> {
			JSONArray finds = server.data.getJSONObject("Shakes").optJSONArray(query.getOrDefault("SourceID", ""));
			if (user == null || finds == null || finds.length() == 0) {
				return StubServer.status(false, "Nothing to find here");
			}
			int shakes = user.optInt("Shakes");
			user.put("Shakes", shakes + 1);
			JSONObject find = finds.getJSONObject(shakes % finds.length());
			JSONObject answer = StubServer.status(true, "You found: " + find.getString("Title"));
			answer.getJSONObject("StatusInfo").put("Actions", new JSONArray().put(find.getJSONObject("Link")));
			return answer;
		});
	}

	private static JSONObject list(JSONObject lists, Map<String, String> query) throws JSONException {
		JSONObject list = lists.optJSONObject(query.getOrDefault("ListID", ""));
		if (list == null) {
			return StubServer.status(false, "No such list");
		}
		if (list.has("Closed")) {
			JSONObject answer = StubServer.status(false, list.getString("Closed"));
			answer.getJSONObject("StatusInfo").put("LastPage", false).put("Actions", list.optJSONArray("ClosedActions"));
			return answer;
		}
		String card = query.getOrDefault("CardID", "");
		JSONArray entries = list.optJSONArray("CardInfos");
		String key = "CardInfos";
		if (!card.isEmpty()) {
			JSONArray ofCard = new JSONArray();
			for (int i = 0; i < entries.length(); i++) {
				if (card.equals(entries.getJSONObject(i).optString("Card"))) {
					ofCard.put(entries.get(i));
				}
			}
			entries = ofCard;
		} else if (list.has("CardItems")) {
			entries = list.getJSONArray("CardItems");
			key = "CardItems";
		}
		return page(entries, query, key).put("Title", list.optString("Title")).put("Menu", list.optJSONArray("Menu"));
	}

	/** The asked page of the items, under the key, with where the page stands. */
	private static JSONObject page(JSONArray items, Map<String, String> query, String key) throws JSONException {
		int size = Integer.parseInt(query.getOrDefault("PageSize", "0"));
		size = size > 0 ? size : PAGE_SIZE;
		int page = Math.max(1, Integer.parseInt(query.getOrDefault("Page", "1")));
		JSONArray part = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(items.length(), page * size); i++) {
			part.put(items.get(i));
		}
		return StubServer.status(true, "").put(key, part).put("PageInfo",
				new JSONObject().put("PageIndex", page).put("PageCount", Math.max(1, (items.length() + size - 1) / size)));
	}

	private static JSONObject remove(JSONObject lists, Map<String, String> query, JSONObject user) throws JSONException {
		JSONObject list = lists.optJSONObject(query.getOrDefault("ListID", ""));
		if (user == null || list == null || !list.optBoolean("Removable")) {
			return StubServer.status(false, "These entries cannot be removed");
		}
		JSONArray entries = list.getJSONArray("CardInfos");
		for (int i = 0; i < entries.length(); i++) {
			if (entries.getJSONObject(i).optString("ID").equals(query.get("ID"))) {
				entries.remove(i);
				return StubServer.status(true, "");
			}
		}
		return StubServer.status(false, "No such entry");
	}
}
