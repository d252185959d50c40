// The map-page path of the stub server: the places of the store's map lists ("MapLists"), by the
// list's SourceID.
package stubs.server;

import org.json.JSONArray;

final class MapRoutes {
	static void install(StubServer server) {
		server.route("/map/MapList.json", (query, user) -> {
			JSONArray places = server.data.getJSONObject("MapLists").optJSONArray(query.getOrDefault("SourceID", ""));
			return places == null ? StubServer.status(false, "No such map: " + query.get("SourceID"))
					: StubServer.status(true, "").put("Items", places);
		});
	}
}
