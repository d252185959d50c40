package cn.ralrotra.client3063901.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.OnTouchCallback;

/**
 * A page's container that tells a callback of every touch before its views get it.
 */
public class LayoutRelative extends RelativeLayout {
	private OnTouchCallback touchCallback;

	public LayoutRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOndispatchTouchEvent(OnTouchCallback callback) {
		touchCallback = callback;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (touchCallback != null) {
			touchCallback.onTouch(event);
		}
		return super.dispatchTouchEvent(event);
	}
}
