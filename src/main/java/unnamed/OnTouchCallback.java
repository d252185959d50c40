package unnamed;

import android.view.MotionEvent;

/**
 * Told of each touch on a page's container.
 */
public interface OnTouchCallback {
	/**
	 * Called for every event, not only down. It returns nothing, so it cannot consume the event.
	 */
	void onTouch(MotionEvent event);
}
