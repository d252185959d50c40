/*
 * Touch listener that closes the activity's popups on any touch of the view. It returns false so
 * the touch still reaches the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3063901.BaseActivity;

public final class BaseActivityTouchListener2 implements android.view.View.OnTouchListener {
	private BaseActivity activity;

	public BaseActivityTouchListener2(BaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.dismissPopups();
		return false;
	}
}
