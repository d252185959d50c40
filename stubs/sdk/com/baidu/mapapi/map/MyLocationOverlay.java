// Stand-in for the Baidu map SDK's my-location overlay (the engine draws the user's position and
// compass; nothing is drawn here).
package com.baidu.mapapi.map;

public class MyLocationOverlay {
	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
	}

	public void enableCompass() {
	}

	public void disableCompass() {
	}
}
