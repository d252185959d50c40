/*
 * Click handler for the ad icon. When the ad has at least one action item, it opens the first
 * through HtmlModeController, cancels the pending hide-ad callback and hides the ad at once.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener {

	private IconLoadTask task;
	
	IconClickListener(IconLoadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		// With an empty item list the click does nothing.
		if (task.items.size() > 0) {
			/* 检查 Item Navigation ID */
			HtmlModeController.open(task.activity,
					(ActionItem) task.items.get(0), null);
			
			/* 隐藏广告 */
			task.activity.handler.removeCallbacks(
					HtmlModeActivity.getHideAdRunnable(task.activity));
			HtmlModeActivity.getAdView(task.activity).setVisibility(View.GONE);
		}
	}

}
