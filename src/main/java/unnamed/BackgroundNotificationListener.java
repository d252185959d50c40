/*
 * Reacts to the background-notification checkbox in local settings. When it is switched on, the
 * listener starts the service that the is_sync_checkout_info string resource selects. When it is
 * switched off, it stops that service. In both cases it updates the checkbox summary and commits
 * the flag under "bgnotification" in the same shared preferences file that the other settings
 * listeners use.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client3063901.CheckNewService;
import cn.ralrotra.client3063901.LocalSettingsActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.push.TuisongService;

public final class BackgroundNotificationListener implements Preference.OnPreferenceChangeListener {

	private LocalSettingsActivity activity;
	private CheckBoxPreference preference;

	public BackgroundNotificationListener (LocalSettingsActivity activity, CheckBoxPreference preference) {
		super();
		this.activity = activity;
		this.preference = preference;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		final SharedPreferences.Editor editor = activity.getSharedPreferences("cn.ralrotra.client3063901_preferences", Context.MODE_PRIVATE).edit();
		// newValue is cast straight to Boolean and unboxed by the if below, so this listener only
		// fits a checkbox-style preference.
		final Boolean isChecked = (Boolean) newValue;

		if (isChecked) {
			Intent intent;
			// The resource is compared with "http" and with "socket" separately. Any other value
			// starts no service, but the summary and the saved flag are still updated.
			if (activity.getString(R.string.is_sync_checkout_info).equals("http")) {
				intent = new Intent(activity, CheckNewService.class);
				activity.startService(intent);
			}
			if (activity.getString(R.string.is_sync_checkout_info).equals("socket")) {
				intent = new Intent(activity, TuisongService.class);
				activity.startService(intent);
			}
			this.preference.setSummary(activity.getString(R.string.switch_on));
			editor.putBoolean("bgnotification", true);
			editor.commit();
		} else {
			Intent intent;
			if (activity.getString(R.string.is_sync_checkout_info).equals("http")) {
				intent = new Intent(activity, CheckNewService.class);
				activity.stopService(intent);
			}
			if (activity.getString(R.string.is_sync_checkout_info).equals("socket")) {
				intent = new Intent(activity, TuisongService.class);
				activity.stopService(intent);
			}
			this.preference.setSummary(activity.getString(R.string.switch_off));
			editor.putBoolean("bgnotification", false);
			editor.commit();
		}

		// Returning true lets the checkbox keep its new checked state.
		return true;
	}
}
