/*
 * Handles a tap on the startup ad image by opening the ad's first action, cancelling the pending
 * timed hide, hiding the ad layout and releasing the dismiss latch.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.PhoneGap;

final class AdClickListener implements View.OnClickListener {
	private IconLoadTask2 task;
	AdClickListener(IconLoadTask2 pTask) {
		task = pTask;
	}
	public final void onClick(View paramView) {
		// If the action list is empty, the tap does nothing and the ad stays up until another path
		// hides it.
		if (task.items.size() > 0) {
			HtmlModeController.open(task.phoneGap, (ActionItem) task.items.get(0), null);
			task.phoneGap.handler.removeCallbacks(PhoneGap.getAdHideRunnable(task.phoneGap));
			task.phoneGap.adLayout.setVisibility(View.GONE);
			PhoneGap.getAdDismissLatch().countDown();
		}
	}
}
