// Stand-in for the Baidu map SDK's map controller: keeps the centre and zoom that it is given.
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	GeoPoint center;
	int zoom = 12;

	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	public void setCenter(GeoPoint point) {
		center = point;
	}

	public void enableClick(boolean on) {
	}

	/** Moves the centre to the point; the message is sent when the move ends. */
	public void animateTo(GeoPoint point, Message message) {
		center = point;
		if (message != null) {
			message.sendToTarget();
		}
	}
}
