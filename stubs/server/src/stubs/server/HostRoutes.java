package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The action pages of the stub server: a page by its action id, the submission of a form (which
 * checks required fields, keeps the values for the next load and offers the page's next actions
 * two at a time), and the options of a catalogue.
 */
final class HostRoutes {
	private static final int CHOICES_PER_PAGE = 2;

	static void install(StubServer server) {
		server.route("/action/Action.json", (query, user) -> {
			JSONObject page = page(server, query);
			return page == null ? StubServer.status(false, "No such page")
					: new JSONObject(page.toString()).put("StatusInfo", StubServer.status(true, "").get("StatusInfo"));
		});
		server.route("/action/Submit.json", (query, user) -> submit(page(server, query), query));
		server.route("/action/Catalog.json", (query, user) -> {
			JSONObject catalog = server.data.getJSONObject("Catalogs").optJSONObject(query.getOrDefault("CataLogID", ""));
			JSONArray options = catalog == null ? null : catalog.optJSONArray(query.getOrDefault("CataValue", ""));
			return options == null ? StubServer.status(false, "No such catalogue")
					: StubServer.status(true, "").put("Options", options);
		});
	}

	private static JSONObject page(StubServer server, Map<String, String> query) throws JSONException {
		return server.data.getJSONObject("Actions").optJSONObject(query.getOrDefault("ActionID", ""));
	}

	private static JSONObject submit(JSONObject page, Map<String, String> query) throws JSONException {
		if (page == null) {
			return StubServer.status(false, "No such page");
		}
		JSONArray items = page.optJSONArray("Items");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			String value = query.get(item.optString("Name"));
			if (item.optBoolean("Required") && (value == null || value.trim().isEmpty())) {
				return StubServer.status(false, item.optString("Label") + " is required");
			}
		}
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			if (query.containsKey(item.optString("Name"))) {
				item.put("Value", query.get(item.optString("Name")));
			}
		}
		JSONObject answer = StubServer.status(true, "Thank you, " + query.getOrDefault("Name", ""));
		JSONArray next = page.optJSONArray("Next");
		if (next != null) {
			int pageNo = Integer.parseInt(query.getOrDefault("Page", "1"));
			JSONArray choices = new JSONArray();
			for (int i = (pageNo - 1) * CHOICES_PER_PAGE; i < Math.min(next.length(), pageNo * CHOICES_PER_PAGE); i++) {
				choices.put(next.get(i));
			}
			answer.getJSONObject("StatusInfo").put("Actions", choices)
					.put("LastPage", pageNo * CHOICES_PER_PAGE >= next.length());
		}
		return answer;
	}
}
