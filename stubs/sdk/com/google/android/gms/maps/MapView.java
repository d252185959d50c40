// Stand-in for the Google Maps SDK's map view: a plain view that draws no map, holding its map.
package com.google.android.gms.maps;

import android.content.Context;
import android.view.View;

public class MapView extends View {
	private final GoogleMap map = new GoogleMap();

	public MapView(Context context) {
		super(context);
	}

	public GoogleMap getMap() {
		return map;
	}
}
