// Paths of web mode (part WEB): the description of a web page's mode with its advert, and the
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
		// The picture of ID as an uncompressed BMP of its stored size and colour. The answer goes
		// out as text, so every byte stays under 0x80: the store's sizes and dark colours keep it so.
		server.route("/Image.bmp", (q, user) -> {
			JSONObject image = server.data.getJSONObject("Images").optJSONObject(q.getOrDefault("ID", ""));
			if (image == null) {
				return StubServer.status(false, "No image " + q.get("ID"));
			}
			int width = image.getInt("Width"), height = image.getInt("Height"), row = (width * 3 + 3) & ~3;
			int color = Integer.parseInt(image.getString("Color").substring(1), 16);
			StringBuilder bmp = new StringBuilder("BM");
			int[] header = { 54 + row * height, 0, 54, 40, width, height, 1 | 24 << 16, 0, row * height, 0, 0, 0, 0 };
			for (int value : header) {
				for (int i = 0; i < 4; i++) {
					bmp.append((char) (value >> 8 * i & 0xff));
				}
			}
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < row; x++) {
					bmp.append(x < width * 3 ? (char) (color >> 8 * (x % 3) & 0xff) : '\0');
				}
			}
			return new JSONObject() {
				@Override
				public String toString() {
					return bmp.toString();
				}
			};
		});
	}
}
