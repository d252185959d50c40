package unnamed;

import cn.ralrotra.client3063901.main;

/**
 * First start with no login: registers a new user with the server.
 */
final class StartupHandler implements Runnable {
	private final StartupMonitor monitor;

	StartupHandler(StartupMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void run() {
		main.register(monitor.activity, monitor, "");
	}
}
