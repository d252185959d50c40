package unnamed;

import android.content.SharedPreferences;

/**
 * Reads and writes one preferences file, with a default for values not yet written.
 */
public final class PreferenceStore {
	private final SharedPreferences prefs;

	public PreferenceStore(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public void putString(String key, String value) {
		// commit() writes synchronously, so the calling thread waits until the file is saved.
		prefs.edit().putString(key, value).commit();
	}
}
