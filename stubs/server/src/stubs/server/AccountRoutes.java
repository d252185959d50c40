// The stub server's account paths: registration with a form, login by name and password, logout,
// password and name changes, and the update check, all on the users of StubServer.users.
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

final class AccountRoutes {
	static void install(final StubServer server) {
		server.route("/passport/UserReg.json", (q, user) -> {
			String name = q.getOrDefault("UserName", "");
			String password = q.getOrDefault("PassWord", "");
			if (name.isEmpty() || password.isEmpty()) {
				return StubServer.status(false, "User name and password are required");
			}
			if (!password.equals(q.get("ConPassWord"))) {
				return StubServer.status(false, "The passwords differ");
			}
			synchronized (server.users) {
				if (byName(server, name) != null) {
					return StubServer.status(false, "User name taken");
				}
				JSONObject created = new JSONObject().put("LoginStr", UUID.randomUUID().toString()).put("UserName", name)
						.put("Password", password).put("Phone", q.getOrDefault("Phone", "")).put("Cart", new JSONArray());
				server.users.put(created.getString("LoginStr"), created);
				return StubServer.status(true, "Registered").put("LoginStr", created.get("LoginStr")).put("UserName", name);
			}
		});
		server.route("/passport/UserLogin.json", (q, user) -> {
			JSONObject found;
			synchronized (server.users) {
				found = byName(server, q.getOrDefault("u", ""));
			}
			if (found == null || !found.getString("Password").equals(q.get("p"))) {
				return StubServer.status(false, "Wrong user name or password");
			}
			found.put("IsLogin", true);
			return StubServer.status(true, "").put("LoginStr", found.get("LoginStr")).put("UserName", found.get("UserName"));
		});
		server.route("/weshop/login/WsUserLogout.json", (q, user) -> {
			if (user == null) {
				return StubServer.status(false, "Not logged in");
			}
			user.put("IsLogin", false);
			return StubServer.status(true, "");
		});
		server.route("/passport/UserPswEdit.json", (q, user) -> {
			if (user == null || !user.getString("Password").equals(q.get("OldPassWord"))) {
				return StubServer.status(false, "Wrong password");
			}
			if (q.getOrDefault("NewPassWord", "").isEmpty()) {
				return StubServer.status(false, "The new password is empty");
			}
			user.put("Password", q.get("NewPassWord"));
			return StubServer.status(true, "Password changed");
		});
		server.route("/passport/UserNameEdit.json", (q, user) -> {
			String name = q.getOrDefault("NewUserName", "");
			if (user == null || !user.getString("Password").equals(q.get("PassWord"))) {
				return StubServer.status(false, "Wrong password");
			}
			synchronized (server.users) {
				if (name.isEmpty() || byName(server, name) != null) {
					return StubServer.status(false, "User name taken");
				}
				user.put("UserName", name);
			}
			return StubServer.status(true, "User name changed");
		});
		// the release published for the asking application (AppID); with none the application is the newest
		server.route("/utility/Update.json", (q, user) -> {
			JSONObject release = server.data.getJSONObject("Releases").optJSONObject(q.getOrDefault("AppID", ""));
			if (release == null) {
				return StubServer.status(false, "This is the newest version");
			}
			return StubServer.status(true, "").put("Name", release.get("Name")).put("Size", release.get("Size"))
					.put("ApkUrl", release.get("ApkUrl"));
		});
	}

	private static JSONObject byName(StubServer server, String name) throws JSONException {
		for (Map.Entry<String, JSONObject> entry : server.users.entrySet()) {
			if (entry.getValue().getString("UserName").equals(name)) {
				return entry.getValue();
			}
		}
		return null;
	}
}
