package cn.ralrotra.client3063901;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountLayout;

/**
 * Account management: change the user name or the password, log in as another user, user info.
 */
public class ManageAccountActivity extends BaseActivity {
	public ListView listView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Clears whatever the base class built from the intent, so only the account layout shows.
		contentLayout.removeAllViews();
		contentLayout.addView(new ManageAccountLayout(this, this));
	}
}
