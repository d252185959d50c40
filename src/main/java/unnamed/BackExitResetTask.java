/*
 * When run, clears the application's pending flag through MyApplication.setPending; it keeps no
 * state of its own besides that application.
 */
package unnamed;

import cn.ralrotra.client3063901.MyApplication;

public final class BackExitResetTask implements Runnable {

	private MyApplication app;
	
	public BackExitResetTask(MyApplication app) {
		this.app = app;
	}

	@Override
	public void run() {
		MyApplication.setPending(app, false);
	}

}
