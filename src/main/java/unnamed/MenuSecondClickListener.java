package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.BaseMenuBar;

/**
 * Release entry: hides the menu and hands over to the page's handler; with none set, nothing more
 * happens.
 */
final class MenuSecondClickListener implements View.OnClickListener {
	private final MenuAdapter adapter;

	MenuSecondClickListener(MenuAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.bar.hideMenu();
		// The handler is looked up twice; without one the click only hides the menu.
		if (BaseMenuBar.getMenuHandler(adapter.bar) != null) {
			BaseMenuBar.getMenuHandler(adapter.bar).release();
		}
	}
}
