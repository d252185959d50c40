package unnamed;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.main;

/**
 * First start with no login in an application built for one user: registers as init_uid.
 */
final class AutoRegisterHandler implements Runnable {
	private final StartupMonitor monitor;

	AutoRegisterHandler(StartupMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void run() {
		// The monitor goes along with its activity; the id to register is the init_uid string
		// resource.
		main.register(monitor.activity, monitor, monitor.activity.getString(R.string.init_uid));
	}
}
