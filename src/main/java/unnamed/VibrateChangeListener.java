/*
 * Updates the vibrate checkbox summary to the on or off string for the new value. It puts the
 * value under "vibrate" through an editor of the app's shared preferences and returns true so the
 * checkbox keeps its new state.
 */
package unnamed;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.ralrotra.client3063901.LocalSettingsActivity;
import cn.ralrotra.client3063901.R;

public final class VibrateChangeListener implements Preference.OnPreferenceChangeListener {
	private CheckBoxPreference preference;
	private LocalSettingsActivity activity;

	public VibrateChangeListener(LocalSettingsActivity activity, CheckBoxPreference preference) {
		super();
		this.activity = activity;
		this.preference = preference;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		// The summary defaults to the on string and switches to the off string only when the new
		// value is false.
		int summaryId = R.string.switch_on;

		if (!(((Boolean) newValue).booleanValue())) {
			summaryId = R.string.switch_off;
		}
		this.preference.setSummary(activity.getString(summaryId));

		activity.getSharedPreferences("cn.ralrotra.client3063901_preferences", Context.MODE_PRIVATE).edit()
			.putBoolean("vibrate", ((Boolean) newValue).booleanValue());

		return true;
	}
}
