/*
 * Opens the action of the touched PersonalCenterItem in the adapter's activity through
 * HtmlModeController, with null as the last argument.
 */
package unnamed;

import android.view.View;

/**
 * Opens the touched item of the shop's list.
 */
final class ShopHomeItemClickListener implements View.OnClickListener {
	private ShopHomeAdapter adapter;
	private PersonalCenterItem item;

	ShopHomeItemClickListener(ShopHomeAdapter adapter, PersonalCenterItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		HtmlModeController.open(adapter.activity, item.actionItem, null);
	}
}
