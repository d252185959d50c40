package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client3063901.R;

/**
 * Prepares the start screen while the content loads: the application's name as the title, and the
 * header and bottom panels hidden until the home page is shown.
 */
final class StartupPostTask implements Runnable {
	private final StartupMonitor monitor;

	StartupPostTask(StartupMonitor monitor) {
		this.monitor = monitor;
	}

	/**
	 * Touches the activity's views, so it runs on the UI thread; each id must exist in the layout
	 * or findViewById returns null.
	 */
	@Override
	public void run() {
		((TextView) monitor.activity.findViewById(R.id.main_title)).setText(R.string.app_name);
		monitor.activity.findViewById(R.id.main_header).setVisibility(View.GONE);
		monitor.activity.findViewById(R.id.main_footer).setVisibility(View.GONE);
	}
}
