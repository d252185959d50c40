package unnamed;

import android.view.View;

/**
 * A bar that hides itself three seconds after it was last kept visible.
 */
public final class ControlBar implements Runnable {
	private final View view;

	public ControlBar(View view) {
		this.view = view;
	}

	public void toggle() {
		if (view.getVisibility() == View.VISIBLE) {
			view.removeCallbacks(this);
			run();
		} else {
			keepVisible();
		}
	}

	public void keepVisible() {
		view.setVisibility(View.VISIBLE);
		// Removing first restarts the 3 s count, so an earlier post cannot hide the bar sooner.
		view.removeCallbacks(this);
		view.postDelayed(this, 3000);
	}

	@Override
	public void run() {
		view.setVisibility(View.GONE);
	}
}
