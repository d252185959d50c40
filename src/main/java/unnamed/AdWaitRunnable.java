/*
 * Prepares the main view on the UI thread; StartupAdRunnable posts it before it waits for the ad
 * to be dismissed.
 */
package unnamed;

import cn.ralrotra.client3063901.PhoneGap;

final class AdWaitRunnable implements Runnable {
	private StartupAdRunnable task;
	AdWaitRunnable(StartupAdRunnable pTask) {
		task = pTask;
	}
	public final void run() {
		PhoneGap.prepareMainView(task.phoneGap);
	}
}
