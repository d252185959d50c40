package cn.ralrotra.client3063901.component;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Closes a page host's page with a swipe to the right, while the page lets it: a page that
 * scrolls sideways lets it only where it stands at its left edge.
 */
public class Pager extends GestureDetector.SimpleOnGestureListener {
	private final Activity activity;
	private GestureDetector detector;
	private boolean touchable;

	public Pager(Activity activity) {
		this.activity = activity;
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	public void onTouchEvent(MotionEvent event) {
		if (detector == null) {
			detector = new GestureDetector(activity, this);
		}
		detector.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
		if (touchable && down != null && up.getX() - down.getX() > 2 * Math.abs(up.getY() - down.getY())) {
			activity.finish();
			return true;
		}
		return false;
	}
}
