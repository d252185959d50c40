/*
 * Receives fixes from the Baidu location client. Each non-null fix is copied into the view's
 * location data and shown on the location overlay. The map then animates to it, with handler
 * message 1 passed to the animation.
 */
package unnamed;

import cn.ralrotra.client3063901.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapLocationListener implements BDLocationListener {
    private CListMapView view;

    public MapLocationListener(CListMapView view) {
        this.view = view;
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        // A null fix is ignored and nothing changes.
        if (location != null) {
            // 加入定位经纬度
            CListMapView.getLocationData(view).latitude = location.getLatitude();
            CListMapView.getLocationData(view).longitude = location.getLongitude();
            CListMapView.getLocationData(view).accuracy = location.getRadius();
            CListMapView.getLocationData(view).direction = location.getDerect();
            // The overlay gets the updated data before the map refresh and the move. The move
            // scales coordinates by 1e6 and truncates them, so 31.2 becomes 31200000.
            CListMapView.getLocationOverlay(view).setData(CListMapView.getLocationData(view));
            // 刷新地图
            CListMapView.getMapView().refresh();
            // 把经纬度封装为GeoPoint
            // 将地图移动至定位点
            CListMapView.getMapController(view).animateTo(
                    new GeoPoint((int) (CListMapView.getLocationData(view).latitude * 1e6), (int) (CListMapView.getLocationData(view).longitude * 1e6)),
                    CListMapView.getHandler(view).obtainMessage(1));
        }

    }

    /**
     * POI results are not handled.
     */
    @Override
    public final void onReceivePoi(BDLocation poiLocation) {
    }

}
