/*
 * Click handler that posts a LocateRunnable to the map view's handler, so the my-location toggle
 * runs as a posted task.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.CListGMapView;

public final class GMapClickListener implements View.OnClickListener {
    final CListGMapView view;

    public GMapClickListener(CListGMapView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        this.view.handler.post(new LocateRunnable(this));
    }
}
