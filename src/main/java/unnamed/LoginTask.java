/*
 * Performs a login on a worker thread. It builds a GET URL from the server base, the UserLogin
 * path with ServerConfig.extension, the URL-encoded username and password and the common
 * parameters, then parses the reply as a LoginResult. On success it saves the login string and
 * closes the screen with RESULT_OK. A failed status or any exception is instead posted to the
 * activity's handler for display.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client3063901.LoginActivity;

import java.net.URLEncoder;

final class LoginTask implements Runnable {
	final LoginClickListener owner;
	private String username;
	private String password;

	@SuppressWarnings("hiding")
	LoginTask(LoginClickListener owner, String username, String password) {
		super();
		this.owner = owner;
		this.username = username;
		this.password = password;
	}

	@Override
	public final void run() {
		try {
			final LoginActivity activity = owner.layout.activity;
			StringBuilder urlBuilder = new StringBuilder(ServerConfig.getServerUrl(activity, ""));
			urlBuilder.append("/passport/UserLogin.");
			urlBuilder.append(ServerConfig.extension);
			urlBuilder.append("?u=");
			// Both values are URL-encoded so characters such as & or = cannot break the query
			// string.
			urlBuilder.append(URLEncoder.encode(username));
			urlBuilder.append("&p=");
			urlBuilder.append(URLEncoder.encode(password));
			urlBuilder.append(ServerConfig.getCommonParams(activity));
			final String url = urlBuilder.toString();
			final LoginResult response = new LoginResult(HttpClient.request(activity, url, 0, false, true));
			if (response.status.success) {
				// The login string goes into the static ServerConfig field for the running process
				// and into the "login" preferences for later launches.
				ServerConfig.loginString = response.loginStr;
				final SharedPreferences.Editor editor = owner.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
				editor.putString("loginstr", response.loginStr);
				editor.putString("username", username);
				// The password is saved as empty, so only the username and login string are kept.
				editor.putString("password", "");
				editor.commit();
				// RESULT_OK lets the starting activity know the login succeeded.
				owner.layout.activity.setResult(Activity.RESULT_OK);
				owner.layout.activity.finish();
			} else {
				// The failure is posted with the whole response so the handler side can read its
				// status.
				LoginActivity.getHandler(owner.layout.activity).post(new LoginFailureTask(this, response));
			}
		} catch (final Exception e) {
			LoginActivity.getHandler(owner.layout.activity).post(new LoginErrorTask(this, e));
		}
	}
}
