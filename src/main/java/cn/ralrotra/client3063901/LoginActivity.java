package cn.ralrotra.client3063901;

import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginLayout;

/**
 * Login with user name and password; a successful login finishes with RESULT_OK.
 */
public class LoginActivity extends BaseActivity {
	private Handler handler = new Handler();

	/**
	 * Lets the login form post to this page's thread.
	 */
	public static Handler getHandler(LoginActivity activity) {
		return activity.handler;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Clears whatever the base class built from the intent before the form goes in.
		contentLayout.removeAllViews();
		contentLayout.addView(new LoginLayout(this, this));
	}
}
