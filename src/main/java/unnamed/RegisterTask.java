/*
 * Builds the registration URL from the form values, requests it and parses the answer as a
 * LoginResult. On success it stores the login in memory and in the "login" preferences, then
 * closes the activity with RESULT_OK. On a refusal or any exception, the message is posted to the
 * activity's handler so the dialog is shown on that handler's thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.RegActivity;

import java.net.URLEncoder;

/**
 * Registers the form's user with the server. A success stores the new login and finishes with
 * RESULT_OK; otherwise the server's or the connection's message is shown.
 */
final class RegisterTask implements Runnable {
	final RegSubmitListener owner;
	private String name;
	private String password;
	private String confirmPassword;
	private String phone;

	RegisterTask(RegSubmitListener owner, String name, String password, String confirmPassword, String phone) {
		this.owner = owner;
		this.name = name;
		this.password = password;
		this.confirmPassword = confirmPassword;
		this.phone = phone;
	}

	public final void run() {
		final RegActivity activity = owner.form.activity;
		String message;
		try {
			// An empty server type makes getServerUrl return the configured address. The common
			// params append the current login string and the app id after the form fields.
			String url = ServerConfig.getServerUrl(activity, "") + "/passport/UserReg." + ServerConfig.extension
					+ "?UserName=" + URLEncoder.encode(name) + "&PassWord=" + URLEncoder.encode(password)
					+ "&ConPassWord=" + URLEncoder.encode(confirmPassword) + "&Phone=" + URLEncoder.encode(phone)
					+ ServerConfig.getCommonParams(activity);
			LoginResult response = new LoginResult(HttpClient.request(activity, url, 0, false, true));
			if (response.status.success) {
				// Both the static loginString and the stored loginstr are set, so requests in this
				// process and stored logins carry the new login. The password is stored as empty
				// text.
				ServerConfig.loginString = response.loginStr;
				SharedPreferences.Editor editor = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
				editor.putString("loginstr", response.loginStr);
				editor.putString("username", name);
				editor.putString("password", "");
				editor.commit();
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
				return;
			}
			message = response.status.message;
		} catch (Exception e) {
			// Any failure, in the request or in parsing, shows the same connection message rather
			// than the exception's text.
			message = activity.getString(R.string.errmsg_createconnectfail);
		}
		// message is assigned on two paths, so a final copy is made for the anonymous Runnable to
		// read.
		final String shown = message;
		RegActivity.getHandler(activity).post(new Runnable() {
			public void run() {
				HtmlModeController.showMessage(activity, shown, null);
			}
		});
	}
}
