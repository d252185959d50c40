/*
 * StartupAdRunnable posts this last, after the dismiss latch releases; it opens the launching
 * intent's "url" extra, which is null when absent.
 */
package unnamed;

import cn.ralrotra.client3063901.PhoneGap;

final class AdUrlRunnable implements Runnable {
	private StartupAdRunnable	task;
	AdUrlRunnable(StartupAdRunnable pTask) {
		task = pTask;
	}
	public final void run() {
		String url = task.phoneGap.getIntent().getStringExtra("url");
		PhoneGap.openUrl(task.phoneGap, url);
	}
}
