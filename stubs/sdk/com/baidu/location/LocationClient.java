// Stand-in for the Baidu location SDK's client, the location device: a request reports the
// device's last known fix (from Android's location service: the GPS when the options open it,
// else the network) to the registered listeners, or null when there is none.
package com.baidu.location;

import android.content.Context;
import android.location.LocationManager;

import java.util.ArrayList;

public class LocationClient {
	private final Context context;
	private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	public void requestLocation() {
		if (!started) {
			return;
		}
		android.location.Location fix = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
				.getLastKnownLocation(option.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER);
		for (BDLocationListener listener : listeners) {
			listener.onReceiveLocation(fix == null ? null : new BDLocation(fix));
		}
	}
}
