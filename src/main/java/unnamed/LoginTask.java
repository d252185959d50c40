package unnamed;

import android.content.SharedPreferences;

import cn.ralrotra.client3063901.LoginActivity;

import java.net.URLEncoder;

final class LoginTask implements Runnable {
	final LoginClickListener owner;
	private String username;
	private String password;

	@SuppressWarnings("hiding")
	LoginTask(LoginClickListener owner0, String username0, String password0) {
		super();
		owner = owner0;
		username = username0;
		password = password0;
	}

	@Override
	public final void run() {
		try {
			final LoginActivity activity = owner.layout.activity;
			final String param1 = ServerConfig.getServerUrl(activity, "");
			StringBuilder param2 = new StringBuilder(param1);
			param2.append("/passport/UserLogin.");
			param2.append(ServerConfig.extension);
			param2.append("?u=");
			param2.append(URLEncoder.encode(username));
			param2.append("&p=");
			param2.append(URLEncoder.encode(password));
			param2.append(ServerConfig.getCommonParams(activity));
			final String url = param2.toString();
			final LoginResult response = new LoginResult(HttpClient.request(activity, url, 0, false, true));
			if (response.status.success) {
				ServerConfig.loginString = response.loginStr;
				final SharedPreferences.Editor editor = owner.layout.activity.getSharedPreferences("login", 0).edit();
				editor.putString("loginstr", response.loginStr);
				editor.putString("username", username);
				editor.putString("password", "");
				editor.commit();
				owner.layout.activity.setResult(-1);
				owner.layout.activity.finish();
			} else {
				LoginActivity.getHandler(owner.layout.activity).post(new LoginFailureTask(this, response));
			}
		} catch (final Exception e) {
			LoginActivity.getHandler(owner.layout.activity).post(new LoginErrorTask(this, e));
		}
	}
}
