// Stand-in for the Google Maps SDK's map controls: the compass switch.
package com.google.android.gms.maps;

public final class UiSettings {
	/**
	 * Off at first; the real map starts with the compass on.
	 */
	private boolean compass;

	public void setCompassEnabled(boolean enabled) {
		compass = enabled;
	}

	public boolean isCompassEnabled() {
		return compass;
	}
}
