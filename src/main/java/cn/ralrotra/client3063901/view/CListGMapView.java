/*
 * A map page on Google Maps. onCreate fills contentLayout with a MapView, puts a 40 dp locate
 * button at the top right, connects a LocationClient, shows a loading dialog and starts load on a
 * new thread. load fetches the action's places and posts either showPlaces or an error message to
 * handler; both paths dismiss the dialog on the UI thread. GMapClickListener handles the locate
 * button. The static accessors expose the map, the button, the location client and the
 * shown-location flag.
 */
package cn.ralrotra.client3063901.view;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import unnamed.ApiClient;
import unnamed.CardInfo;
import unnamed.CardListResult;
import unnamed.DensityUtil;
import unnamed.GMapClickListener;
import unnamed.HtmlModeController;
import unnamed.LoadingDialog;
import unnamed.MapItem;

/**
 * The map page on Google's maps: the action's places from the server as markers, the camera on
 * the first place; the locate button shows or hides the user's location.
 */
public class CListGMapView extends BaseActivity {
	public final Handler handler = new Handler();
	private GoogleMap map;
	private Button locateButton;
	private boolean myLocationShown;
	private LocationClient locationClient;
	private LoadingDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MapView mapView = new MapView(this);
		map = mapView.getMap();
		contentLayout.addView(mapView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		locateButton = new Button(this);
		locateButton.setBackgroundResource(R.drawable.gmap_btn_l_style);
		locateButton.setOnClickListener(new GMapClickListener(this));
		// 40 dp converted to pixels, with margins of a quarter of that from the top and right: at
		// density 2 the button is 80 px with 20 px margins.
		int size = DensityUtil.dipToPx(this, 40);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.setMargins(0, size / 4, size / 4, 0);
		contentLayout.addView(locateButton, params);
		locationClient = new LocationClient(this);
		// The connection is made as soon as the page is created; it completes asynchronously.
		locationClient.connect();
		progressDialog = LoadingDialog.create(this);
		progressDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				load();
			}
		}).start();
	}

	private void load() {
		// Any exception dismisses the dialog and shows the generic map error instead of markers.
		try {
			final CardListResult result = ApiClient.loadMapList(this, actionItem);
			handler.post(new Runnable() {
				@Override
				public void run() {
					showPlaces(result);
				}
			});
		} catch (Exception e) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					progressDialog.dismiss();
					HtmlModeController.showMessage(CListGMapView.this, getString(R.string.act_menu_error3), null);
				}
			});
		}
	}

	/** Marks the places that have coordinates and turns the camera to the first of them at zoom 14. */
	private void showPlaces(CardListResult result) {
		progressDialog.dismiss();
		// A refused answer shows its message and adds no markers.
		if (!result.status.success) {
			HtmlModeController.showMessage(this, result.status.message, result.status);
			return;
		}
		LatLng first = null;
		for (int i = 0; i < result.cardInfos.size(); i++) {
			MapItem place = ((CardInfo) result.cardInfos.get(i)).detail.mapItem;
			// Places with an empty latitude or longitude are skipped; the others are parsed as
			// decimals, for example "31.2" and "121.5".
			if (!place.latitude.equals("") && !place.longitude.equals("")) {
				map.addMarker(new MarkerOptions().position(position(place)).title(place.title));
				// first keeps the earliest place that got a marker, which need not be the first
				// card.
				if (first == null) {
					first = position(place);
				}
			}
		}
		// With no place marked, the camera stays where the map starts.
		if (first != null) {
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(first, 14.0f));
		}
	}

	private static LatLng position(MapItem place) {
		return new LatLng(Double.parseDouble(place.latitude), Double.parseDouble(place.longitude));
	}

	/** Whether the GPS or the network may give the location. */
	public static boolean isLocationServiceEnabled(Context context) {
		// True if either provider is on, so the network provider alone is enough.
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public static GoogleMap getMap(CListGMapView view) {
		return view.map;
	}

	public static Button getLocateButton(CListGMapView view) {
		return view.locateButton;
	}

	public static LocationClient getLocationClient(CListGMapView view) {
		return view.locationClient;
	}

	public static boolean isMyLocationShown(CListGMapView view) {
		return view.myLocationShown;
	}

	public static void setMyLocationShown(CListGMapView view, boolean shown) {
		view.myLocationShown = shown;
	}
}
