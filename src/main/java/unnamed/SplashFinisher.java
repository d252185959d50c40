package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.main;

/**
 * Ends the splash (the loading panel): the start page takes the screen.
 */
final class SplashFinisher implements Runnable {
	private final SplashStarter starter;

	SplashFinisher(SplashStarter starter) {
		this.starter = starter;
	}

	/**
	 * Changes views, so it must be posted to the UI thread; it ends the loading panel for the
	 * starter's activity.
	 */
	@Override
	public void run() {
		starter.activity.cordovaWebView.setVisibility(View.VISIBLE);
		main.setContentShown(true);
		main.setLoading(starter.activity, false);
	}
}
