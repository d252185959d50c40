/*
 * Sets up the map for a loaded list result. It centres and zooms on the first usable card, and it
 * enables taps and zoom controls. It adds a MapItemOverlay with one marker for each card that has
 * coordinates. It also adds a hidden popup title view, which the overlay moves and shows when a
 * marker is tapped. The overlay must be built before its items are added, since its constructor
 * fills the view's overlay item list.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapInitTask implements Runnable {
    private CListMapView view;

    public MapInitTask(CListMapView view) {
        this.view = view;
    }

    /**
     * The map centres on the first card info with numeric coordinates; with none it keeps its centre
     * and zoom. Coordinates are integer microdegrees, so 39.915 becomes 39915000.
     */
    @Override
    public final void run() {
        // Cards with blank coordinates get no marker and are passed over.
        int first = 0;
        // Stops at the first card whose latitude and longitude are both non-empty. With cards
        // blank, blank, filled, for example, first ends as 2.
        while (first < CListMapView.getResult(view).cardInfos.size() && (((CardInfo) CListMapView.getResult(view).cardInfos.get(first)).detail.mapItem.latitude.equals("")
                || ((CardInfo) CListMapView.getResult(view).cardInfos.get(first)).detail.mapItem.longitude.equals(""))) {
            first++;
        }
        // first equals the size when no card qualifies, which includes an empty list.
        if (first < CListMapView.getResult(view).cardInfos.size()) {
            // 获取坐标点
            GeoPoint point = new GeoPoint(
                    (int) (Double.parseDouble(((CardInfo) CListMapView.getResult(view).cardInfos.get(first)).detail.mapItem.latitude) * 1E6),
                    (int) (Double.parseDouble(((CardInfo) CListMapView.getResult(view).cardInfos.get(first)).detail.mapItem.longitude) * 1E6));
            // 设置缩放比例
            CListMapView.getMapController(view).setZoom(14);
            // 设置中心点
            CListMapView.getMapController(view).setCenter(point);
        }
        // Taps are enabled whether or not a centre was found.
        CListMapView.getMapController(view).enableClick(true);

        // 设置缩放控制
        CListMapView.getMapView().setBuiltInZoomControls(true);

        // One marker drawable is shared by every overlay item.
        Drawable marker = view.getResources().getDrawable(R.drawable.map_mark);
        // 设置Drawable的区域
        marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
        // The overlay is stored on the view before it is added to the map's overlays, so
        // getOverlay returns it on the next lines.
        CListMapView.setOverlay(view, new MapItemOverlay(view, marker, CListMapView.getResult(view).cardInfos, CListMapView.getMapView()));
        CListMapView.getMapView().getOverlays().add(CListMapView.getOverlay(view));

        // getOverlayItems now holds the items that the overlay constructor appended.
        CListMapView.getOverlay(view).addItem(CListMapView.getOverlayItems(view));

        // 更新地图图层
        CListMapView.getMapView().refresh();

        // 设置浮动标题
        LayoutInflater inflater = CListMapView.getActivity(view).getLayoutInflater();
        // The popup is inflated without a parent and added to the map with no geo point.
        CListMapView.setPopupView(inflater.inflate(R.layout.map_title, null));

        // 添加到图层上
        CListMapView.getMapView().addView(
                CListMapView.getPopupView(),
                new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null,
                        0));
        // The popup is hidden until a marker is tapped.
        CListMapView.getPopupView().setVisibility(View.GONE);

    }
}
