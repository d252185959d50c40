package cn.ralrotra.client3063901;

import android.os.Bundle;

import unnamed.UserInfoHolder;

/**
 * The logged-in user with a button to log out, or to log in or register when nobody is.
 */
public class UserInfoActivity extends BaseActivity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Earlier content is cleared, so the user info is the only child.
		contentLayout.removeAllViews();
		contentLayout.addView(new UserInfoHolder(this, this));
	}
}
