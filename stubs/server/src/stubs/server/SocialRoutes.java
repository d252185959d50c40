package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Messages and the friends' feed. Each user has the seed's conversations (copied at the user's
 * first request): the latest message of each, newest conversation first; a conversation's messages
 * newest first with the cards that they carry, its first page marking it read; a sent message is
 * stored at its end, an empty one refused. The feed is the same for all. Lists come a page at a
 * time.
 */
final class SocialRoutes {
	static void install(StubServer server) {
		server.route("/weshop/user/WsMsgLastList.json", (query, user) -> {
			if (user == null) {
				return StubServer.status(false, "Please log in first");
			}
			List<JSONObject> rows = new ArrayList<JSONObject>();
			JSONArray conversations = conversations(server, user);
			for (int i = 0; i < conversations.length(); i++) {
				JSONObject conversation = conversations.getJSONObject(i);
				JSONArray messages = conversation.getJSONArray("Messages");
				JSONObject last = messages.getJSONObject(messages.length() - 1);
				rows.add(new JSONObject().put("ID", conversation.get("ID")).put("CustomerID", conversation.get("ID"))
						.put("Name", conversation.get("Name")).put("Avatar", conversation.get("Avatar"))
						.put("Unread", conversation.get("Unread")).put("Content", last.get("Content")).put("Time", last.get("Time")));
			}
			rows.sort((a, b) -> b.optString("Time").compareTo(a.optString("Time")));
			return page(new JSONArray(rows), query);
		});
		server.route("/weshop/user/WsMsgList.json", (query, user) -> {
			JSONObject conversation = conversation(server, user, query);
			if (conversation == null) {
				return StubServer.status(false, user == null ? "Please log in first" : "No such conversation");
			}
			JSONArray messages = conversation.getJSONArray("Messages");
			JSONArray newestFirst = new JSONArray();
			for (int i = messages.length() - 1; i >= 0; i--) {
				newestFirst.put(shown(conversation, messages.getJSONObject(i), user));
			}
			JSONObject answer = page(newestFirst, query);
			JSONArray cards = new JSONArray();
			JSONArray allCards = server.data.getJSONArray("MessageCards");
			JSONArray items = answer.getJSONArray("Items");
			for (int i = 0; i < items.length(); i++) {
				for (int c = 0; c < allCards.length(); c++) {
					if (allCards.getJSONObject(c).getInt("ID") == items.getJSONObject(i).getInt("CardID")) {
						cards.put(allCards.get(c));
					}
				}
			}
			if (query.getOrDefault("PageIndex", "1").equals("1")) {
				conversation.put("Unread", 0);
			}
			return answer.put("Cards", cards);
		});
		server.route("/weshop/user/WsMsgAdd.json", (query, user) -> {
			JSONObject conversation = conversation(server, user, query);
			if (conversation == null) {
				return StubServer.status(false, user == null ? "Please log in first" : "No such conversation");
			}
			String text = query.getOrDefault("Msg", "").trim();
			if (text.isEmpty()) {
				return StubServer.status(false, "The message is empty");
			}
			JSONArray messages = conversation.getJSONArray("Messages");
			JSONObject message = new JSONObject().put("ID", messages.length() + 1).put("Self", true).put("Content", text)
					.put("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).put("CardID", 0);
			messages.put(message);
			return StubServer.status(true, "").put("Message", shown(conversation, message, user));
		});
		server.route("/weshop/user/WsFriendDynamic.json", (query, user) -> user == null
				? StubServer.status(false, "Please log in first")
				: page(server.data.getJSONArray("FriendDynamics"), query));
	}

	/** The user's conversations, copied from the seed at the first request. */
	private static JSONArray conversations(StubServer server, JSONObject user) throws JSONException {
		synchronized (user) {
			if (!user.has("Conversations")) {
				user.put("Conversations", new JSONArray(server.data.getJSONArray("Conversations").toString()));
			}
			return user.getJSONArray("Conversations");
		}
	}

	/** The user's conversation with the query's CustomerID, or null. */
	private static JSONObject conversation(StubServer server, JSONObject user, Map<String, String> query)
			throws JSONException {
		if (user == null) {
			return null;
		}
		JSONArray conversations = conversations(server, user);
		for (int i = 0; i < conversations.length(); i++) {
			if (String.valueOf(conversations.getJSONObject(i).getInt("ID")).equals(query.get("CustomerID"))) {
				return conversations.getJSONObject(i);
			}
		}
		return null;
	}

	/** A message as the app gets it: the sender's picture and id, and whether the user sent it. */
	private static JSONObject shown(JSONObject conversation, JSONObject message, JSONObject user) throws JSONException {
		boolean self = message.getBoolean("Self");
		return new JSONObject().put("ID", message.get("ID")).put("IsSelf", self)
				.put("Avatar", self ? "/img/me" : conversation.get("Avatar"))
				.put("UserID", self ? user.optInt("UserID") : conversation.get("ID")).put("Content", message.get("Content"))
				.put("Time", message.get("Time")).put("CardID", message.get("CardID"));
	}

	/** The PageIndex-th (from 1) PageSize rows, and the paging. */
	private static JSONObject page(JSONArray rows, Map<String, String> query) throws JSONException {
		int size = Integer.parseInt(query.getOrDefault("PageSize", "20"));
		int index = Integer.parseInt(query.getOrDefault("PageIndex", "1"));
		JSONArray items = new JSONArray();
		for (int i = (index - 1) * size; i < Math.min(rows.length(), index * size); i++) {
			items.put(rows.get(i));
		}
		return StubServer.status(true, "").put("Items", items).put("Paging",
				new JSONObject().put("PageIndex", index).put("PageCount", Math.max(1, (rows.length() + size - 1) / size)));
	}
}
