/*
 * Bound to one entry's ActionItem; a click hides the adapter bar's menu, then opens that action
 * through HtmlModeController with no inner item.
 */
package unnamed;

import android.view.View;

/**
 * Hides the menu and opens the entry's action.
 */
final class MenuItemActionListener implements View.OnClickListener {
	private final MenuAdapter adapter;
	private final ActionItem item;

	MenuItemActionListener(MenuAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.bar.hideMenu();
		HtmlModeController.open(adapter.activity, item, null);
	}
}
