package unnamed;

import android.view.View;

/**
 * The forward button: forward in the page's history.
 */
final class HtmlModeForwardListener implements View.OnClickListener {
	private HtmlModeInitTask task;

	HtmlModeForwardListener(HtmlModeInitTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		// With no page ahead in the history this does nothing.
		task.holder.activity.webView.goForward();
	}
}
