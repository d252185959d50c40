/*
 * Switches a feed row's background between the pressed tile color and the list color as touch
 * events arrive.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3063901.R;

/**
 * Marks a feed entry while it is pressed.
 */
final class FeedItemTouchListener implements View.OnTouchListener {
	FeedItemTouchListener(PersonDetailAdapter adapter) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean pressed = event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE;
		v.setBackgroundColor(v.getResources().getColor(pressed ? R.color.tile_down_color : R.color.listview_color));
		// Returning false leaves the event unconsumed, so the row's click listener still runs.
		return false;
	}
}
