package unnamed;

import android.content.SharedPreferences;

import cn.ralrotra.client3063901.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordTask implements Runnable {
	final ChangePasswordClickListener owner;

	ChangePasswordTask (ChangePasswordClickListener owner0) {
		super();
		owner = owner0;
	}

	@Override
	public final void run() {
		try {
			final String oldPassword = owner.oldPasswordInput.getText().toString();
			final String newPassword = owner.newPasswordInput.getText().toString();
			final ChangePasswordActivity activity = owner.layout.activity;
			final String param1 = ServerConfig.getServerUrl(activity, "");
			StringBuilder param2 = new StringBuilder(param1);
			param2.append("/passport/UserPswEdit.");
			param2.append(ServerConfig.extension);
			param2.append("?OldPassWord=");
			param2.append(URLEncoder.encode(oldPassword));
			param2.append("&NewPassWord=");
			param2.append(URLEncoder.encode(newPassword));
			param2.append(ServerConfig.getCommonParams(activity));

			final String urlString = param2.toString();
			final ApiResponse response = new ApiResponse(HttpClient.request(activity, urlString, 0, false, true));

			final String message = response.status.message;
			ChangePasswordActivity.getHandler(owner.layout.activity).post(new ChangePasswordResultTask(this, message));
			if (response.status.success) {
				final SharedPreferences.Editor editor = owner.layout.activity.getSharedPreferences("login", 0).edit();
				editor.putString("password", "");
				editor.commit();
				owner.layout.activity.finish();
			}
		} catch (Exception e) {
			ChangePasswordActivity.getHandler(owner.layout.activity).post(new ChangePasswordErrorTask(this, e));
		}
	}
}
