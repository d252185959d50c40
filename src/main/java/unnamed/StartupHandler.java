package unnamed;

import cn.ralrotra.client3063901.main;

/**
 * First start with no login: registers a new user with the server.
 */
final class StartupHandler implements Runnable {
	final StartupMonitor activity;

	StartupHandler(StartupMonitor monitor) {
		this.activity = monitor;
	}

	@Override
	public void run() {
		main.register(activity.activity, activity, "");
	}
}
