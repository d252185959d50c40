package unnamed;

import cn.ralrotra.client3063901.MyApplication;

public final class DelayedAppInitTask implements Runnable {

	private MyApplication app;
	
	public DelayedAppInitTask(MyApplication app) {
		this.app = app;
	}

	@Override
	public void run() {
		// Clears the application's pending flag when this delayed task runs.
		MyApplication.setPending(app, false);
	}

}
