package cn.ralrotra.client3063901;

import android.os.Bundle;
import android.os.Handler;

import unnamed.RegFormView;

/**
 * Registration of a new account; a successful registration finishes with RESULT_OK.
 */
public class RegActivity extends BaseActivity {
	private Handler handler = new Handler();

	public static Handler getHandler(RegActivity activity) {
		return activity.handler;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Any view already in the content layout is cleared, so the form is its only child.
		contentLayout.removeAllViews();
		contentLayout.addView(new RegFormView(this, this));
	}
}
