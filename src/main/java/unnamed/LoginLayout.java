/*
 * Builds the login screen inside this RelativeLayout: it inflates the form, finds the username and
 * password fields, wires the login button to a LoginClickListener and sets the title. LoginTask
 * later uses the activity field to finish or report back.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.LoginActivity;
import cn.ralrotra.client3063901.R;

public final class LoginLayout extends RelativeLayout {
	final LoginActivity activity;

	public LoginLayout(LoginActivity activity, Context context) {
		super(context);
		this.activity = activity;
		// Inflating must precede the findViewById lookups, which search this view's children.
		this.inflate(context, R.layout.login, this);
		final EditText usernameInput = (EditText) findViewById(R.id.login_username);
		final EditText passwordInput = (EditText) findViewById(R.id.login_password);

		((TextView) findViewById(R.id.login_button)).setOnClickListener(
				new LoginClickListener(this, activity, usernameInput, passwordInput));
		activity.showTitle(getResources().getString(R.string.login_title), null);
	}
}
