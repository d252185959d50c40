/*
 * A click starts this object as a thread. The request, the preference write and finish all run off
 * the UI thread, and only the toast is posted back through the activity's handler.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.ralrotra.client3063901.ChangeUsernameActivity;
import cn.ralrotra.client3063901.R;

import java.net.URLEncoder;

/**
 * Asks the server, off the UI thread, to rename the user; the password confirms it. A success
 * stores the new name and closes the page; the answer is shown either way.
 */
final class ChangeUsernameClickListener implements View.OnClickListener, Runnable {
	private ChangeUsernameLayout layout;
	private EditText newUsernameInput;
	private EditText passwordInput;

	ChangeUsernameClickListener(ChangeUsernameLayout layout, ChangeUsernameActivity activity, EditText newUsernameInput,
			EditText passwordInput) {
		this.layout = layout;
		this.newUsernameInput = newUsernameInput;
		this.passwordInput = passwordInput;
	}

	public final void onClick(View v) {
		new Thread(this).start();
	}

	public final void run() {
		final ChangeUsernameActivity activity = layout.activity;
		// The trimmed name is both sent and stored, so surrounding spaces reach neither the server
		// nor the preferences.
		final String newUsername = newUsernameInput.getText().toString().trim();
		String message;
		try {
			// The password is sent untrimmed. Both values are URL-encoded so that characters such
			// as & or spaces do not break the query.
			String url = ServerConfig.getServerUrl(activity, "") + "/passport/UserNameEdit." + ServerConfig.extension
					+ "?NewUserName=" + URLEncoder.encode(newUsername) + "&PassWord="
					+ URLEncoder.encode(passwordInput.getText().toString()) + ServerConfig.getCommonParams(activity);
			ApiResponse response = new ApiResponse(HttpClient.request(activity, url, 0, false, true));
			message = response.status.message;
			if (response.status.success) {
				// The name goes into the "login" preferences only on success, and commit writes it
				// at once.
				activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("username", newUsername).commit();
				activity.finish();
			}
		} catch (Exception e) {
			// A failed request or an unreadable answer shows the connection-failure text instead.
			message = activity.getString(R.string.errmsg_createconnectfail);
		}
		final String shown = message;
		ChangeUsernameActivity.getHandler(activity).post(new Runnable() {
			public void run() {
				Toast.makeText(activity, shown, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
