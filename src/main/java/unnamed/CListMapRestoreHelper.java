/*
 * Passes a saved Bundle to the restore method of the shared CListMapView instance. The
 * constructor's view argument is not kept.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client3063901.view.CListMapView;

public class CListMapRestoreHelper {
	public CListMapRestoreHelper(CListMapView view) {
		super();
	}

	public void restoreMapState(Bundle state) {
		CListMapView.getInstance().onRestoreInstanceState(state);
	}
}
