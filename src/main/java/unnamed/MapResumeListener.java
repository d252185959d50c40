/*
 * Resume callback that forwards onResume to the map view obtained through CListMapView's static
 * getter. The constructor argument is not kept.
 */
package unnamed;

import cn.ralrotra.client3063901.view.CListMapView;

public final class MapResumeListener implements ActionCallback {
    public MapResumeListener(CListMapView view) {
    }

    @Override
    public final void onAction() {
        CListMapView.getMapView().onResume();
    }
}
