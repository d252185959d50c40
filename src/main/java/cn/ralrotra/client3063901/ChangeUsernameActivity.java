/*
 * Places a ChangeUsernameLayout in BaseActivity's content area and exposes, through a static
 * getter, a Handler created with the activity on the main thread.
 */
package cn.ralrotra.client3063901;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangeUsernameLayout;

public class ChangeUsernameActivity extends BaseActivity {
	private Handler handler = new Handler();

	public static Handler getHandler(ChangeUsernameActivity activity) {
		return activity.handler;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		contentLayout.removeAllViews();
		contentLayout.addView(new ChangeUsernameLayout(this,this));
	}
}
