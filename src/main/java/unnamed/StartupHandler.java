package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3063901.R;

/**
 * First start with no login: offers to log in or to register. Either page returns to main, which
 * lets the start-up go on.
 */
final class StartupHandler implements Runnable {
	final StartupMonitor monitor;

	StartupHandler(StartupMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void run() {
		// Not cancelable, so the user must choose: the positive button registers, the negative one
		// logs in.
		new AlertDialog.Builder(monitor.activity).setTitle(R.string.app_name).setMessage(R.string.lg_re_prompt1)
				.setCancelable(false).setPositiveButton(R.string.userinfo_reg_prompt, new RegisterDialogClick(this))
				.setNegativeButton(R.string.userinfo_login_prompt, new LoginDialogClick(this)).show();
	}
}
