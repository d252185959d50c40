/*
 * Click handler held by OptionListAdapter that opens LocalSettingsActivity from the adapter's
 * activity. The clicked view is not consulted, so every view it is set on opens the settings
 * screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.LocalSettingsActivity;

/**
 * 设置按钮单击事件监听器
 * 
 */
final class SettingsOpenListener implements View.OnClickListener {

	// ======================================== fields -->
	/**
	 * 守护对象
	 */
	private OptionListAdapter host;

	// ======================================== <-- fields
	// ======================================== methods -->
	SettingsOpenListener(OptionListAdapter host) {
		this.host = host;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(host.activity, LocalSettingsActivity.class);
		host.activity.startActivity(intent);
	}

	// ======================================== <-- methods
}
