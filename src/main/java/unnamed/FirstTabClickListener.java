/*
 * Click handler that switches the detail page to tab 1. The clicked view itself is not used.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopDetailPageView;

public final class FirstTabClickListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;

	public FirstTabClickListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void onClick(View view) {
		this.detailView.setTab(1);
	}
}
