/*
 * Marker overlay for the map list view. The constructor turns each card with both coordinates into
 * an OverlayItem at microdegree coordinates. It appends that item to the view's overlay item list
 * and the card to its own list, so the two stay in the same order. A first tap on a marker moves
 * the popup title above it and remembers the index. A second tap on the same marker opens the
 * card's action, and a tap on the map hides the popup.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client3063901.MapCardActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public final class MapItemOverlay extends ItemizedOverlay {
    private CListMapView view;
    private ArrayList items;
    private TextView title;
    private GeoPoint[] points;

    public MapItemOverlay(CListMapView view, Drawable marker, ArrayList items, MapView mapView) {
        super(marker, mapView);
        this.view = view;
        // `items` keeps the cards that get a marker, in overlay order, so an overlay index finds
        // its card.
        this.items = new ArrayList();
        // points is sized for every card, so the entries for cards without coordinates stay null.
        this.points = new GeoPoint[items.size()];
        for (int i = 0; i < points.length; i++) {
            if (!((CardInfo) items.get(i)).detail.mapItem.latitude.equals("")
                    && !((CardInfo) items.get(i)).detail.mapItem.longitude.equals("")) {
                /* 获取经纬度 把经纬度封装在GeoPoint中 */
                points[i] = new GeoPoint(
                        (int) (Double.parseDouble(((CardInfo) items.get(i)).detail.mapItem.latitude) * 1E6),
                        (int) (Double.parseDouble(((CardInfo) items.get(i)).detail.mapItem.longitude) * 1E6));
                // onTap looks up overlay index i both in this shared list and in items, so the two
                // must line up entry for entry.
                CListMapView.getOverlayItems(view).add(new OverlayItem(points[i], "", ""));
                this.items.add(items.get(i));
            }
        }
    }

    // 处理当点击事件

    @Override
    protected final boolean onTap(int i) {

        // a second tap on the same item opens it
        if (CListMapView.getTappedIndex(view) == i) {

            // items holds only mapped cards, so the overlay index picks the tapped card directly.
            CardInfo card = (CardInfo) items.get(CListMapView.getTappedIndex(view));
            // A card with no actions falls through, keeping the tapped index, and the tap still
            // reports handled.
            if (card.actions != null && card.actions.size() > 0) {
                // The first action is the fallback, and the first one marked isDefault replaces
                // it. With actions A, B (default) and C, for example, B is opened.
                ActionItem item = (ActionItem) card.actions.get(0);
                for (int j = 0; j < card.actions.size(); j++) {
                    if (((ActionItem) card.actions.get(j)).isDefault) {
                        item = (ActionItem) card.actions.get(j);
                        break;
                    }
                }
                // The tapped index is reset to -1 before opening, so the next tap on this marker
                // shows the popup again.
                if (item != null) {
                    CListMapView.setTappedIndex(view, -1);
                    // Action type 16 opens MapCardActivity with the card's map item instead of
                    // going through HtmlModeController.
                    if (item.actionType == 16) {
                        Intent intent = new Intent(CListMapView.getActivity(view), MapCardActivity.class);
                        intent.putExtra("isExtends", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();

                        bundle.putSerializable("mapitem", card.detail.mapItem);
                        intent.putExtras(bundle);
                        CListMapView.getActivity(view).startActivity(intent);
                        return true;
                    }

                    HtmlModeController.open(CListMapView.getActivity(view), item, null);
                }
                return true;
            }

        } else {
            /* 获取坐标点 */
            GeoPoint point = ((OverlayItem) CListMapView.getOverlayItems(view).get(i)).getPoint();
            /* 更新布局 */
            CListMapView.getMapView().updateViewLayout(
                    CListMapView.getPopupView(),
                    new MapView.LayoutParams
                            (MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, point,
                                    1));
            // The popup becomes visible at the tapped marker's point.
            CListMapView.getPopupView().setVisibility(View.VISIBLE);

            // 设置标题
            this.title = (TextView) CListMapView.getPopupView().findViewById(R.id.title);
            // The popup text is the card's map item title.
            this.title.setText(((CardInfo) items.get(i)).detail.mapItem.title);

            // 记住点击的项
            CListMapView.setTappedIndex(view, i);

        }
        // Every marker tap reports handled.
        return true;
    }

    // 处理当点击地图事件

    @Override
    public final boolean onTap(GeoPoint point, MapView mapView) {
        // 隐藏弹出框
        CListMapView.getPopupView().setVisibility(View.GONE);
        // The popup is hidden first, and the result of the base class's handling of this map tap
        // is returned.
        return super.onTap(point, mapView);
    }
}
