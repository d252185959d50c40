// The module-page path of the stub server: the pages of the store ("ModulePages"), their modules'
// items taken from the store's articles where a module names a "Source".
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ModuleRoutes {
	static void install(StubServer server) {
		server.route("/module/Page.json", (query, user) -> page(server.data, query.getOrDefault("PageID", "")));
	}

	private static JSONObject page(JSONObject data, String id) throws JSONException {
		JSONObject stored = data.getJSONObject("ModulePages").optJSONObject(id);
		if (stored == null) {
			return StubServer.status(false, "No such page: " + id);
		}
		if (stored.has("Closed")) {
			// a closed page may open again later: the answer says so
			JSONObject answer = StubServer.status(false, stored.getString("Closed"));
			answer.getJSONObject("StatusInfo").put("LastPage", false)
					.put("Actions", stored.optJSONArray("ClosedActions"));
			return answer;
		}
		JSONObject page = new JSONObject(stored.toString());
		JSONArray modules = page.optJSONArray("Modules");
		for (int i = 0; modules != null && i < modules.length(); i++) {
			JSONObject module = modules.getJSONObject(i);
			if (module.has("Source")) {
				module.put("Items", data.getJSONObject("Articles").optJSONArray(module.getString("Source")));
			}
		}
		return page.put("StatusInfo", StubServer.status(true, "").get("StatusInfo"));
	}
}
