/*
 * Handles a change to the start-time list preference. It shows the chosen value with the
 * hour_suffix string as the summary, commits the raw value under "starttime" and returns true to
 * accept the change.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client3063901.LocalSettingsActivity;
import cn.ralrotra.client3063901.R;

public final class LocalSettingsStartTimeListener implements Preference.OnPreferenceChangeListener {

	private LocalSettingsActivity activity;
	private ListPreference preference;

	public LocalSettingsStartTimeListener (LocalSettingsActivity activity, ListPreference preference) {
		super();
		this.activity = activity;
		this.preference = preference;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		// For an entry value of "8", the summary reads "8" followed by the hour suffix, and "8"
		// alone is saved.
		final String value = (String) newValue;
		StringBuilder builder = new StringBuilder(value);
		builder.append(activity.getString(R.string.hour_suffix));
		this.preference.setSummary(builder.toString());
		SharedPreferences.Editor editor = activity.getSharedPreferences("cn.ralrotra.client3063901_preferences", Context.MODE_PRIVATE).edit();
		editor.putString("starttime", value);
		// The value is committed synchronously before the listener returns.
		editor.commit();

		return true;
	}
}
