package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.UserInfoActivity;

/**
 * The user info page: the stored user name and the button that offers logout, or login and
 * registration when no user name is stored.
 */
public final class UserInfoHolder extends RelativeLayout {
	final UserInfoActivity activity;

	public UserInfoHolder(UserInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.userinfo, this);
		// An empty string stands for nobody logged in; it decides both the shown name and the
		// button text.
		String username = activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "");
		((TextView) findViewById(R.id.userinfo_name)).setText(username.equals("") ? activity.getString(R.string.userinfo_no_login) : username);
		TextView button = (TextView) findViewById(R.id.userinfo_button);
		button.setText(username.equals("") ? R.string.userinfo_login_prompt : R.string.logout);
		// The listener gets the name read here, so it acts on the login state when the page was
		// built, not when clicked.
		button.setOnClickListener(new LoginPromptClickListener(this, activity, username));
		activity.showTitle(getResources().getString(R.string.user_info), null);
	}
}
