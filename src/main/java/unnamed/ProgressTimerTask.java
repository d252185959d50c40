/*
 * Runs on the scheduler thread every second and posts a ProgressUpdateTask2 to the activity's
 * handler, so the views are touched only on the handler's thread.
 */
package unnamed;

import cn.ralrotra.client3063901.MediaPlayerActivity;

final class ProgressTimerTask implements Runnable {

	final PlaybackPreparedListener owner;
	
	ProgressTimerTask(PlaybackPreparedListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		MediaPlayerActivity.getHandler(owner.activity).post(
				new ProgressUpdateTask2(this));
	}

}
