// Stand-in for the Baidu map SDK's map view: a plain view group that draws no map. It keeps its
// overlays in a list, its centre and zoom in its controller, and the views placed on it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
	private final ArrayList<Object> overlays = new ArrayList<Object>();
	private final MapController controller = new MapController();
	private boolean paused;

	public MapView(Context context) {
		super(context);
	}

	public MapController getController() {
		return controller;
	}

	public List<Object> getOverlays() {
		return overlays;
	}

	public GeoPoint getMapCenter() {
		return controller.center;
	}

	public void setBuiltInZoomControls(boolean on) {
	}

	public void refresh() {
		invalidate();
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
	}

	/** Whether the map is paused (the stand-in's view of the engine's state). */
	public boolean isPaused() {
		return paused;
	}

	public void destroy() {
		overlays.clear();
		removeAllViews();
	}

	public void onSaveInstanceState(Bundle state) {
		if (controller.center != null) {
			state.putInt("map_latitude", controller.center.getLatitudeE6());
			state.putInt("map_longitude", controller.center.getLongitudeE6());
		}
		state.putInt("map_zoom", controller.zoom);
	}

	public void onRestoreInstanceState(Bundle state) {
		if (state.containsKey("map_latitude")) {
			controller.center = new GeoPoint(state.getInt("map_latitude"), state.getInt("map_longitude"));
		}
		controller.zoom = state.getInt("map_zoom", controller.zoom);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	/** A view placed on the map at a point. */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public GeoPoint point;

		public LayoutParams(int width, int height, GeoPoint point, int align) {
			super(width, height);
			this.point = point;
		}
	}
}
