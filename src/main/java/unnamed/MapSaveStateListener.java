/*
 * State collector that lets the map view write its own saved state into the outgoing bundle. The
 * view passed to the constructor is not stored.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client3063901.view.CListMapView;

public final class MapSaveStateListener implements BundleCollectorInterface {
    public MapSaveStateListener(CListMapView view) {
    }

    @Override
    public final void collect(Bundle outState) {
        CListMapView.getMapView().onSaveInstanceState(outState);
    }

}
