/*
 * Destroy callback for the map list view. The location client is stopped only when one exists, and
 * the map view, taken from CListMapView's static getter rather than the stored view, is destroyed.
 */
package unnamed;

import cn.ralrotra.client3063901.view.CListMapView;

public final class MapDestroyListener implements DestroyCallback {

    private CListMapView view;

    public MapDestroyListener(CListMapView view) {
        this.view = view;
    }

    @Override
    public final void destroy() {
        // 定位服务结束
        if (CListMapView.getLocationClient(view) != null)
            CListMapView.getLocationClient(view).stop();
        // 地图结束
        CListMapView.getMapView().destroy();
    }
}
