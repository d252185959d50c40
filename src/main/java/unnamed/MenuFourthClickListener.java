/*
 * Takes both the bar and the activity from its adapter; it hides the bar's menu before starting
 * LocalSettingsActivity as a plain activity, with no result expected.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.LocalSettingsActivity;

/**
 * Settings entry: hides the menu and opens the local settings.
 */
final class MenuFourthClickListener implements View.OnClickListener {
	private final MenuAdapter adapter;

	MenuFourthClickListener(MenuAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.bar.hideMenu();
		adapter.activity.startActivity(new Intent(adapter.activity, LocalSettingsActivity.class));
	}
}
