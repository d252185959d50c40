package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.LoginActivity;

public final class LoginLayout extends RelativeLayout {
	final LoginActivity activity;

	public LoginLayout(LoginActivity activity, Context context) {
		super(context);
		this.activity = activity;
		this.inflate(context, 2130903105, this);
		final EditText usernameInput = (EditText) findViewById(2131361929);
		final EditText passwordInput = (EditText) findViewById(2131362063);

		((TextView) findViewById(2131362064)).setOnClickListener(
				new LoginClickListener(this, activity, usernameInput, passwordInput));
		activity.showTitle(getResources().getString(2131165356), null);
	}
}
