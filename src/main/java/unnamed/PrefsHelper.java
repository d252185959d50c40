package unnamed;

import android.content.SharedPreferences;

/**
 * Reads and writes one preferences file; each write is committed at once.
 */
public final class PrefsHelper {
	private final SharedPreferences prefs;

	public PrefsHelper(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	public String getString(String key) {
		// Unset keys read as "" and false, so an absent value and a written empty or false one
		// look alike.
		return prefs.getString(key, "");
	}

	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	public void putString(String key, String value) {
		// commit() returns once the value is written; its result is not checked.
		prefs.edit().putString(key, value).commit();
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}
}
