/*
 * Preference listener for the refresh interval list. When a value is picked, it updates the
 * summary text and saves the value under "interval" in a shared preferences file. It restarts
 * CheckNewService when the is_sync_checkout_info string resource is "http". Returning true lets
 * the ListPreference store the new value as well.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client3063901.CheckNewService;
import cn.ralrotra.client3063901.LocalSettingsActivity;
import cn.ralrotra.client3063901.R;

/**
 * 刷新间隔变化监听器
 * 
 */
public final class IntervalChangeListener implements
		Preference.OnPreferenceChangeListener {

	// ======================================== fields -->
	/**
	 * 设置界面
	 */
	private LocalSettingsActivity activity;

	/**
	 * 刷新间隔选项
	 */
	private ListPreference intervalPreference;

	// ======================================== <-- fields
	// ======================================== methods -->
	/**
	 * 构造器
	 * 
	 * @param activity
	 *            设置界面
	 * @param intervalPreference
	 *            刷新间隔选项
	 */
	public IntervalChangeListener(LocalSettingsActivity activity,
			ListPreference intervalPreference) {
		this.activity = activity;
		this.intervalPreference = intervalPreference;
	}

	public final boolean onPreferenceChange(Preference preference,
			Object newValue) {
		int i;
		// The loop stops at the first of the first three intervalValues that equals newValue, and
		// that same index picks the label from intervalEntries. For example, a match at index 1
		// shows intervalEntries[1].
		for (i = 0; i < 3
				&& !this.activity.intervalValues[i].equals(newValue); i++) {
		}
		intervalPreference.setSummary(this.activity.intervalEntries[i]);

		SharedPreferences.Editor editor = activity.getSharedPreferences(
				"cn.ralrotra.client3063901_preferences", 0).edit();
		editor.putString("interval", (String) newValue);
		// commit writes synchronously, so the value is stored before the service is stopped and
		// started below.
		editor.commit();

		if (this.activity.getString(R.string.is_sync_checkout_info).equals(
				"http")) {
			// 重启服务
			this.activity.stopService(new Intent(this.activity,
					CheckNewService.class));
			this.activity.startService(new Intent(this.activity,
					CheckNewService.class));
		}

		return true;
	}

	// ======================================== <-- methods
}
