/*
 * Pauses the shared CListMapView from getInstance(); the view passed to the constructor is not
 * stored.
 */
package unnamed;

import cn.ralrotra.client3063901.view.CListMapView;

public class CListMapPauseHelper {
	public CListMapPauseHelper(CListMapView view) {
		super();
	}

	public void pauseMap() {
		CListMapView.getInstance().onPause();
	}
}
