/*
 * Closes the startup ad on any touch of its layout by cancelling the scheduled hide, hiding the
 * layout and counting down the dismiss latch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3063901.PhoneGap;

final class AdTouchListener implements View.OnTouchListener {
	private AdLayoutRunnable layout;
	AdTouchListener(AdLayoutRunnable pLayout) {
		layout = pLayout;
	}

	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		layout.task.phoneGap.handler.removeCallbacks(PhoneGap.getAdHideRunnable(layout.task.phoneGap));
		layout.task.phoneGap.adLayout.setVisibility(View.GONE);
		PhoneGap.getAdDismissLatch().countDown();
		// Returning true consumes the touch so it goes no further.
		return true;
	}
}
