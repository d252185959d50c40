/*
 * Runnable posted by MapLocateToggleListener that flips the map view's locating flag and applies
 * the new state. Turning it on starts the location client if it is not running, applies the
 * location options, requests a fix, enables the overlay compass and shows the active button image.
 * Turning it off stops the client and reverts both.
 */
package unnamed;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.CListMapView;

final class MapLocateToggleTask implements Runnable {
    private MapLocateToggleListener parent;

    MapLocateToggleTask(MapLocateToggleListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {

        // 控制定位图层
        CListMapView.setLocating(parent.view, !CListMapView.isLocating(parent.view));
        // The flag is read after the flip, so this branch runs when locating was off before the
        // tap.
        if (CListMapView.isLocating(parent.view)) {
            if (!CListMapView.getLocationClient(parent.view).isStarted())
                CListMapView.getLocationClient(parent.view).start();
            CListMapView.setLocationOption(parent.view);
            CListMapView.getLocationClient(parent.view).requestLocation();
            CListMapView.getLocationOverlay(parent.view).enableCompass();
            CListMapView.getLocateButton(parent.view).setBackgroundResource(R.drawable.btn_map_location_on);
        } else {
            if (CListMapView.getLocationClient(parent.view).isStarted())
                CListMapView.getLocationClient(parent.view).stop();
            CListMapView.getLocationOverlay(parent.view).disableCompass();
            CListMapView.getLocateButton(parent.view).setBackgroundResource(R.drawable.btn_map_location);
        }
    }
}
