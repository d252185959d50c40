/*
 * Schedules the ad-hide runnable on the activity's handler to run after the ad info's display
 * time, which postDelayed takes in milliseconds.
 */
package unnamed;

import cn.ralrotra.client3063901.PhoneGap;

final class AdHideDelayRunnable implements Runnable {
	private StartupAdRunnable task;
	AdHideDelayRunnable(StartupAdRunnable pTask) {
		task = pTask;
	}
	public final void run() {
		task.phoneGap.handler.postDelayed(PhoneGap.getAdHideRunnable(task.phoneGap),
				task.phoneGap.adInfo.displayTime);
	}
}
