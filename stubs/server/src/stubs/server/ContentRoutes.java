// Paths of content and detail pages: articles ("Contents") with their places and
// actions, commodities, people with their feeds, posts with their comments and retweets a page at a
// time, and the shares that users send ("Shares").
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

final class ContentRoutes {
	/** Entries of a post's list in one page. */
	static final int LIST_PAGE = 2;

	static void install(StubServer server) {
		// An article by SourceID (at the place NavID), or a commodity by ItemID.
		server.route("/content/Page.json", (q, user) -> {
			if (q.containsKey("ItemID")) {
				return entry(server.data, "Commodities", q.get("ItemID"));
			}
			JSONObject article = server.data.getJSONObject("Contents").optJSONObject(q.getOrDefault("SourceID", ""));
			if (article == null) {
				return StubServer.status(false, "No such content: " + q.get("SourceID"));
			}
			if (article.has("Closed")) {
				// a closed article may open later: the answer says so, with what to do meanwhile
				JSONObject answer = StubServer.status(false, article.getString("Closed"));
				answer.getJSONObject("StatusInfo").put("LastPage", false).put("Actions", article.optJSONArray("ClosedActions"));
				return answer;
			}
			// the place NavID of the article, where it has that place
			JSONObject places = article.optJSONObject("Nav");
			String nav = q.getOrDefault("NavID", "");
			String html = places != null && places.has(nav) ? places.getString(nav) : article.getString("Html");
			if ("0".equals(q.get("NoOptimize"))) {
				// the optimised layout fits the pictures to the width that the phone asked for
				html = html.replace("<img ", "<img style=\"max-width:" + q.get("Width") + "px\" ");
			}
			return page(article).put("Html", html).put("Url", article.optString("Url"))
					.put("Actions", article.optJSONArray("Actions"));
		});
		// A person by UserID (profile and feed), or a post by WeiboID.
		server.route("/content/Detail.json", (q, user) -> q.containsKey("UserID")
				? entry(server.data, "People", q.get("UserID"))
				: entry(server.data, "Weibos", q.getOrDefault("WeiboID", "")));
		// A page of a post's comments or retweets ("List"), LIST_PAGE entries a page.
		server.route("/content/List.json", (q, user) -> {
			JSONObject post = server.data.getJSONObject("Weibos").optJSONObject(q.getOrDefault("WeiboID", ""));
			if (post == null || !post.has(q.getOrDefault("List", ""))) {
				return StubServer.status(false, "No such list");
			}
			JSONArray all = post.getJSONArray(q.get("List"));
			int number = Integer.parseInt(q.getOrDefault("Page", "1"));
			JSONArray items = new JSONArray();
			for (int i = (number - 1) * LIST_PAGE; i < all.length() && i < number * LIST_PAGE; i++) {
				items.put(all.get(i));
			}
			JSONObject answer = StubServer.status(true, "").put("Page", number).put("Items", items);
			return all.length() > number * LIST_PAGE ? answer.put("NextPage", String.valueOf(number + 1)) : answer;
		});
		// A user's share of a page with their words.
		server.route("/content/Share.json", (q, user) -> share(server.data, q, user));
	}

	private static JSONObject page(JSONObject stored) throws JSONException {
		return StubServer.status(true, "").put("Title", stored.optString("Title"));
	}

	/** A commodity, person or post of the store, its data as the page's text. */
	private static JSONObject entry(JSONObject data, String kind, String id) throws JSONException {
		JSONObject stored = data.getJSONObject(kind).optJSONObject(id);
		if (stored == null) {
			return StubServer.status(false, "Not found: " + id);
		}
		return page(stored).put("Html", stored.opt("Html") != null ? stored.get("Html") : stored);
	}

	private static JSONObject share(JSONObject data, Map<String, String> q, JSONObject user) throws JSONException {
		if (user == null) {
			return StubServer.status(false, "Not registered");
		}
		String text = q.getOrDefault("Text", "").trim();
		if (text.isEmpty()) {
			return StubServer.status(false, "Write something to share");
		}
		data.getJSONArray("Shares").put(new JSONObject().put("User", user.getString("UserName")).put("Text", text)
				.put("Title", q.getOrDefault("Title", "")).put("ImageUrl", q.getOrDefault("ImageUrl", ""))
				.put("SourceID", q.getOrDefault("SourceID", "")));
		return StubServer.status(true, "Shared");
	}
}
