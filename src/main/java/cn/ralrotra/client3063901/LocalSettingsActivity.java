/*
 * Shows the preferences from local_settings and gives each of the five, found by key, its own
 * change listener holding this activity and the preference.
 */
package cn.ralrotra.client3063901;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.BackgroundNotificationListener;
import unnamed.IntervalChangeListener;
import unnamed.LocalSettingsEndTimeListener;
import unnamed.LocalSettingsStartTimeListener;
import unnamed.VibrateChangeListener;

/**
 * Settings of the background notices: on or off, how often to check, the hours they may come in,
 * and vibration.
 */
public class LocalSettingsActivity extends PreferenceActivity {
	public String[] intervalValues;
	public String[] intervalEntries;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.local_settings);
		// Both arrays are loaded before any listener is attached, so listeners that read them
		// through the activity find them set.
		intervalValues = getResources().getStringArray(R.array.interval_values);
		intervalEntries = getResources().getStringArray(R.array.interval_entries);
		// Each key must exist in local_settings: findPreference returns null otherwise, and the
		// call on it would throw.
		CheckBoxPreference notification = (CheckBoxPreference) findPreference("bgnotification");
		notification.setOnPreferenceChangeListener(new BackgroundNotificationListener(this, notification));
		ListPreference interval = (ListPreference) findPreference("interval");
		interval.setOnPreferenceChangeListener(new IntervalChangeListener(this, interval));
		ListPreference start = (ListPreference) findPreference("starttime");
		start.setOnPreferenceChangeListener(new LocalSettingsStartTimeListener(this, start));
		ListPreference end = (ListPreference) findPreference("endtime");
		end.setOnPreferenceChangeListener(new LocalSettingsEndTimeListener(this, end));
		CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
		vibrate.setOnPreferenceChangeListener(new VibrateChangeListener(this, vibrate));
	}
}
