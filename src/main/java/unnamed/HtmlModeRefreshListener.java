package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.HtmlModeActivity;

/**
 * The reload button: stops a page that is loading; otherwise loads the page again, after an error
 * the page that failed.
 */
final class HtmlModeRefreshListener implements View.OnClickListener {
	private HtmlModeInitTask task;

	HtmlModeRefreshListener(HtmlModeInitTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		if (HtmlModeActivity.isLoading(task.holder.activity)) {
			task.holder.activity.webView.stopLoading();
		} else if (HtmlModeActivity.isError(task.holder.activity)) {
			HtmlModeActivity.setError(task.holder.activity, false);
			task.holder.activity.webView.loadUrl(task.holder.activity.url);
		} else {
			task.holder.activity.webView.reload();
		}
	}
}
