package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Marks an option row while it is touched; the click itself goes on to the row's listener.
 */
final class OptionItemTouchListener implements View.OnTouchListener {
	OptionItemTouchListener(OptionListAdapter adapter, int position) {
	}

	/**
	 * Returning false leaves the event unconsumed, so the click still reaches the row's listener.
	 * The position is not used.
	 */
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundColor(0xFFD0E4F7);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// 0 is transparent; it replaces whatever background the row had.
			v.setBackgroundColor(0);
		}
		return false;
	}
}
