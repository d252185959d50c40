// Paths of web mode: the description of a web page's mode with its advert, and the
// pictures of the store.
package stubs.server;

import org.json.JSONObject;

final class WebRoutes {
	static void install(StubServer server) {
		// How the page of ID shows, with its advert (whose picture is one of /Image.bmp).
		server.route("/WebMode.json", (q, user) -> {
			String id = q.getOrDefault("ID", "");
			JSONObject mode = server.data.getJSONObject("WebModes").optJSONObject(id);
			if (mode == null) {
				return StubServer.status(false, "No web page " + id);
			}
			JSONObject answer = StubServer.status(true, "").put("WebMode", mode);
			JSONObject adv = server.data.getJSONObject("Advs").optJSONObject(mode.optString("AdvID"));
			if (adv != null && !"0".equals(q.get("Mode"))) {
				answer.put("Adv", new JSONObject(adv.toString()).put("ImageUrl",
						server.url() + "/Image.bmp?ID=" + adv.getString("ImageID")));
			}
			return answer;
		});
		// The picture of ID in its stored size and colour.
		server.route("/Image.bmp", (q, user) -> {
			JSONObject image = server.data.getJSONObject("Images").optJSONObject(q.getOrDefault("ID", ""));
			if (image == null) {
				return StubServer.status(false, "No image " + q.get("ID"));
			}
			return StubServer.picture(image.getInt("Width"), image.getInt("Height"),
					Integer.parseInt(image.getString("Color").substring(1), 16));
		});
	}
}
