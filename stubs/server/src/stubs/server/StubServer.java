// Replacement for the application's server, for tests and the start command: a small HTTP server
// on the loopback address that answers the paths the app calls from an in-memory store seeded
// from the data/*.json files beside this folder (their top-level keys merged into one store).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public final class StubServer {
	/** One path's answer to the request's query parameters: JSON, or the bytes of a picture. */
	interface Handler {
		Object answer(Map<String, String> query, JSONObject user) throws JSONException;
	}

	private final HttpServer http;
	/** The store: the seed data, changed by the requests. */
	public final JSONObject data;
	/** Registered users by login string. */
	public final Map<String, JSONObject> users = new HashMap<String, JSONObject>();
	private int registrations;

	public StubServer(int port, String dataDir) throws IOException, JSONException {
		data = new JSONObject();
		try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(dataDir), "*.json")) {
			for (Path file : files) {
				JSONObject part = new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
				for (Iterator<String> keys = part.keys(); keys.hasNext();) {
					String key = keys.next();
					data.put(key, part.get(key));
				}
			}
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		route("/user/Reg.json", this::register);
		route("/weshop/login/WsUserLoginCheck.json", (q, user) -> {
			JSONObject answer = status(true, "");
			answer.put("IsLogin", user != null && user.optBoolean("IsLogin", true));
			if (user != null) {
				answer.put("UserName", user.getString("UserName")).put("Password", user.getString("Password"));
			}
			return answer;
		});
		route("/Main.json", (q, user) -> user == null ? status(false, "Not registered")
				: new JSONObject(data.getJSONObject("Home").toString()).put("StatusInfo", status(true, "").get("StatusInfo")));
		route("/weshop/order/WsShopCartListSimple.json", (q, user) -> user == null ? status(false, "Not registered")
				: status(true, "").put("Count", user.getJSONArray("Cart").length()));
		route("/apns/Bind.json", (q, user) -> {
			if (user == null) {
				return status(false, "Not registered");
			}
			user.put("Token", q.get("TOKEN"));
			return status(true, "");
		});
		route("/CheckNew.json", (q, user) -> {
			JSONArray notices = data.getJSONArray("Notices");
			JSONArray newer = new JSONArray();
			long lastId = Long.parseLong(q.getOrDefault("LastID", "0"));
			for (int i = 0; i < notices.length(); i++) {
				if (notices.getJSONObject(i).getLong("NewLastID") > lastId) {
					newer.put(notices.getJSONObject(i));
				}
			}
			return status(true, "").put("Items", newer);
		});
		HostRoutes.install(this);
		AccountRoutes.install(this);
		ModuleRoutes.install(this);
		WebRoutes.install(this);
		CartRoutes.install(this);
		ShopRoutes.install(this);
		UserRoutes.install(this);
		PayRoutes.install(this);
		ListRoutes.install(this);
		ContentRoutes.install(this);
		SocialRoutes.install(this);
		// any picture under /img/: a plain one of the asked size, its colour taken from its name
		route("/img/", (q, user) -> picture(Integer.parseInt(q.getOrDefault("Width", "64")),
				Integer.parseInt(q.getOrDefault("Height", "64")), q.get("_path").hashCode() & 0x7f7f7f));
		MapRoutes.install(this);
		OrderRoutes.install(this);
		http.start();
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** A new user, named by UID when one is given; each gets an empty cart. */
	private JSONObject register(Map<String, String> query, JSONObject current) throws JSONException {
		String uid = query.getOrDefault("UID", "");
		JSONObject user = new JSONObject();
		user.put("LoginStr", UUID.randomUUID().toString());
		user.put("UserName", uid.isEmpty() ? "guest" + (++registrations) : uid);
		user.put("Password", UUID.randomUUID().toString().substring(0, 8));
		user.put("Cart", new JSONArray());
		synchronized (users) {
			users.put(user.getString("LoginStr"), user);
		}
		return status(true, "").put("LoginStr", user.get("LoginStr")).put("UserName", user.get("UserName"))
				.put("Password", user.get("Password"));
	}

	/** An uncompressed BMP picture of one colour (0xRRGGBB); a size of 0 or less counts as 64. */
	static byte[] picture(int width, int height, int color) {
		width = width > 0 ? width : 64;
		height = height > 0 ? height : 64;
		int row = (width * 3 + 3) & ~3;
		java.nio.ByteBuffer bmp = java.nio.ByteBuffer.allocate(54 + row * height).order(java.nio.ByteOrder.LITTLE_ENDIAN);
		bmp.put((byte) 'B').put((byte) 'M').putInt(54 + row * height).putInt(0).putInt(54).putInt(40).putInt(width)
				.putInt(height).putShort((short) 1).putShort((short) 24).putInt(0).putInt(row * height).putInt(0).putInt(0)
				.putInt(0).putInt(0);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < row; x++) {
				bmp.put(x < width * 3 ? (byte) (color >> 8 * (x % 3)) : 0);
			}
		}
		return bmp.array();
	}

	static JSONObject status(boolean success, String message) throws JSONException {
		return new JSONObject().put("StatusInfo", new JSONObject().put("Success", success).put("Message", message));
	}

	void route(String path, Handler handler) {
		http.createContext(path, exchange -> {
			byte[] body;
			int code = 200;
			try {
				Map<String, String> query = query(exchange);
				query.put("_path", exchange.getRequestURI().getPath());
				JSONObject user;
				synchronized (users) {
					user = users.get(query.getOrDefault("LoginStr", ""));
				}
				Object answer = handler.answer(query, user);
				body = answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes(StandardCharsets.UTF_8);
			} catch (Exception e) {
				code = 500;
				body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
			}
			reply(exchange, code, body);
		});
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return query;
	}

	private static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws Exception {
		StubServer server = new StubServer(Integer.parseInt(args[0]), args[1]);
		System.out.println("stub server at " + server.url());
	}
}
