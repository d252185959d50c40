/*
 * Reads the login form on click. When both trimmed fields are non-empty, it starts a new thread
 * running LoginTask with them. The layout field is how that task reaches the activity.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3063901.LoginActivity;

final class LoginClickListener implements View.OnClickListener {
	final LoginLayout layout;
	private EditText usernameInput;
	private EditText passwordInput;


	@SuppressWarnings("hiding")
	LoginClickListener(LoginLayout layout, LoginActivity activity, final EditText usernameInput, final EditText passwordInput) {
		super();
		this.layout = layout;
		this.usernameInput = usernameInput;
		this.passwordInput = passwordInput;
	}

	@Override
	@SuppressWarnings("hiding")
	public final void onClick(View v) {
		final String username = usernameInput.getText().toString().trim();
		final String password = passwordInput.getText().toString().trim();

		// A blank or whitespace-only username or password returns silently, with no request and no
		// message.
		if (username == null || password == null || username.equals("") || password.equals("")) {
			return;
		}
		// The request runs on its own thread so the network call does not block the UI thread.
		new Thread(new LoginTask(this, username, password)).start();
	}
}
