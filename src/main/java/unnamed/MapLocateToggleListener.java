/*
 * Locate button handler that posts a MapLocateToggleTask to the map view's handler instead of
 * toggling location inside the click itself.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.CListMapView;

public final class MapLocateToggleListener implements android.view.View.OnClickListener {

    final CListMapView view;

    public MapLocateToggleListener(CListMapView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        CListMapView.getHandler(view).post(new MapLocateToggleTask(this));
    }
}
