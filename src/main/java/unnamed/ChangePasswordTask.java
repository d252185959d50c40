/*
 * Sends a password change from a worker thread. It builds a GET URL from the server base, the
 * UserPswEdit path with ServerConfig.extension, the URL-encoded old and new passwords and the
 * common parameters, then parses the reply as an ApiResponse. The status message is posted to the
 * activity's handler whatever the outcome. On success the stored password in the "login"
 * preferences is blanked and the activity finished, while any exception is posted as a
 * ChangePasswordErrorTask instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client3063901.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordTask implements Runnable {
	final ChangePasswordClickListener owner;

	ChangePasswordTask (ChangePasswordClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			final String oldPassword = owner.oldPasswordInput.getText().toString();
			final String newPassword = owner.newPasswordInput.getText().toString();
			final ChangePasswordActivity activity = owner.layout.activity;
			StringBuilder urlBuilder = new StringBuilder(ServerConfig.getServerUrl(activity, ""));
			urlBuilder.append("/passport/UserPswEdit.");
			urlBuilder.append(ServerConfig.extension);
			urlBuilder.append("?OldPassWord=");
			// Encoding keeps characters such as & or = in a password from splitting the query
			// string.
			urlBuilder.append(URLEncoder.encode(oldPassword));
			urlBuilder.append("&NewPassWord=");
			urlBuilder.append(URLEncoder.encode(newPassword));
			urlBuilder.append(ServerConfig.getCommonParams(activity));

			final String urlString = urlBuilder.toString();
			final ApiResponse response = new ApiResponse(HttpClient.request(activity, urlString, 0, false, true));

			final String message = response.status.message;
			// The message is posted to the activity's handler rather than shown here, because this
			// code runs on a worker thread.
			ChangePasswordActivity.getHandler(owner.layout.activity).post(new ChangePasswordResultTask(this, message));
			if (response.status.success) {
				final SharedPreferences.Editor editor = owner.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
				editor.putString("password", "");
				editor.commit();
				owner.layout.activity.finish();
			}
		} catch (Exception e) {
			ChangePasswordActivity.getHandler(owner.layout.activity).post(new ChangePasswordErrorTask(this, e));
		}
	}
}
