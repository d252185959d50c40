/*
 * Toggles the detail page's expand panel on click, ignoring clicks while an animation runs. A
 * collapsed panel is made visible and animated open with a step of 15 pixels. An open panel is
 * animated closed with a step of -22. The arrow is rotated only on API 11 and later.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client3063901.view.WeShopDetailPageView;

public final class ExpandToggleListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;
	
	public ExpandToggleListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void onClick(View view) {
		if (!WeShopDetailPageView.isAnimating(this.detailView)) {
			if (WeShopDetailPageView.isCollapsed(this.detailView)) {
				WeShopDetailPageView.getExpandPanel(this.detailView).setVisibility(View.VISIBLE);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					WeShopDetailPageView.getArrowView(this.detailView).setRotation(180.0F);
				}

				// The panel's current height is the distance to move. ExpandAnimationTask flips
				// the collapsed flag when it finishes.
				new ExpandAnimationTask(this.detailView).execute(new Integer[] {Math.abs(WeShopDetailPageView.getExpandPanel(this.detailView).getHeight()), Integer.valueOf(15) });
			} else {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					WeShopDetailPageView.getArrowView(this.detailView).setRotation(360.0F);
				}

				new ExpandAnimationTask(this.detailView).execute(new Integer[] {Math.abs(WeShopDetailPageView.getExpandPanel(this.detailView).getHeight()), Integer.valueOf(-22)});
			}
		}
	}
}
