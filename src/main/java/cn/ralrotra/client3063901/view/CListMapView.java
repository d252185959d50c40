/*
 * Builds a full-screen map with a locate button pinned to the bottom left and an overlay for the
 * user's location, then gives the host activity its callbacks for resume, saved state, pause,
 * restore and end. It shows a loading dialog and fetches the places on a new thread; load() then
 * posts MapInitTask to the UI thread, or posts a message when the answer is refused or the request
 * fails. The map view, the popup view and the latest page are static, so each new page replaces
 * the earlier one for callers of getInstance and getMapView. Helpers reach the page's state
 * through the static getters and setters.
 */
package cn.ralrotra.client3063901.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CListMapPauseHelper;
import unnamed.CListMapRestoreHelper;
import unnamed.CardListResult;
import unnamed.DensityUtil;
import unnamed.HtmlModeController;
import unnamed.LoadingDialog;
import unnamed.MapDestroyListener;
import unnamed.MapInitTask;
import unnamed.MapItemOverlay;
import unnamed.MapLocateToggleListener;
import unnamed.MapLocationListener;
import unnamed.MapResumeListener;
import unnamed.MapSaveStateListener;

/**
 * A map page in BaseActivity: the action's places from the server as marked points on the map. A
 * marker's first touch shows its title, a second one opens it; the locate button switches the
 * following of the user's location on and off. The host's pause, resume, saved state and end
 * reach the map.
 */
public class CListMapView extends RelativeLayout {
	/**
	 * The page most recently built; null until a page's constructor runs.
	 */
	private static CListMapView instance;
	/**
	 * Static like the instance, so each constructor call replaces the map the static getter
	 * returns.
	 */
	private static MapView mapView;
	private static View popupView;
	private final BaseActivity activity;
	private final ActionItem actionItem;
	private final Handler handler = new Handler();
	private final MapController mapController;
	private final ArrayList overlayItems = new ArrayList();
	private final LocationClient locationClient;
	private final MyLocationOverlay locationOverlay;
	private final LocationData locationData = new LocationData();
	private final Button locateButton;
	private final LoadingDialog progressDialog;
	private CardListResult result;
	private MapItemOverlay overlay;
	/**
	 * The index of the touched marker, -1 until one is touched; it stays between touches.
	 */
	private int tappedIndex = -1;
	/**
	 * Whether the map follows the user's location; false at start.
	 */
	private boolean locating;

	public CListMapView(BaseActivity activity, ActionItem item) {
		super(activity);
		instance = this;
		this.activity = activity;
		actionItem = item;
		mapView = new MapView(activity);
		mapController = mapView.getController();
		addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		locateButton = new Button(activity);
		locateButton.setBackgroundResource(R.drawable.btn_map_location);
		locateButton.setOnClickListener(new MapLocateToggleListener(this));
		// The button's edge is 40 dp in pixels, and its margins are a quarter of that: if 40 dp
		// comes to 120 px, the button sits 30 px from the left and bottom edges.
		int size = DensityUtil.dipToPx(activity, 40);
		LayoutParams params = new LayoutParams(size, size);
		params.addRule(ALIGN_PARENT_LEFT);
		params.addRule(ALIGN_PARENT_BOTTOM);
		params.setMargins(size / 4, 0, 0, size / 4);
		addView(locateButton, params);
		locationOverlay = new MyLocationOverlay(mapView);
		mapView.getOverlays().add(locationOverlay);
		locationClient = new LocationClient(activity);
		locationClient.registerLocationListener(new MapLocationListener(this));
		// Each assignment replaces what the host held, so its lifecycle calls now reach this page.
		activity.actionCallback = new MapResumeListener(this);
		activity.bundleCollector = new MapSaveStateListener(this);
		activity.mapPauseHelper = new CListMapPauseHelper(this);
		activity.mapRestoreHelper = new CListMapRestoreHelper(this);
		activity.destroyCallback = new MapDestroyListener(this);
		progressDialog = LoadingDialog.create(activity);
		// Shown before the thread starts; load() dismisses it whether the request succeeds or
		// fails.
		progressDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				load();
			}
		}).start();
	}

	/** Loads the places; the map is set up around them, or the refusal or failure is told. */
	private void load() {
		String message;
		try {
			// When this throws, result keeps its value, which is null on this first load, so the
			// check below takes the failure branch.
			result = ApiClient.loadMapList(activity, actionItem);
			message = result.status.message;
		} catch (Exception e) {
			message = activity.getString(R.string.act_menu_error3);
		}
		progressDialog.dismiss();
		// A refused answer shows the server's own message; a thrown failure shows the string
		// resource's message instead.
		if (result != null && result.status.success) {
			handler.post(new MapInitTask(this));
		} else {
			// Copied into a final local so that the anonymous Runnable can use it.
			final String error = message;
			handler.post(new Runnable() {
				@Override
				public void run() {
					HtmlModeController.showMessage(activity, error, null);
				}
			});
		}
	}

	/**
	 * Passes the host's pause on to the map.
	 */
	public void onPause() {
		mapView.onPause();
	}

	/**
	 * Puts back the map's state from the host's saved bundle.
	 */
	public void onRestoreInstanceState(Bundle state) {
		mapView.onRestoreInstanceState(state);
	}

	/** Asks for the user's location with the GPS on. */
	public static void setLocationOption(CListMapView view) {
		// A new option each call replaces the client's whole option.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		view.locationClient.setLocOption(option);
	}

	public static CListMapView getInstance() {
		return instance;
	}

	public static MapView getMapView() {
		return mapView;
	}

	public static View getPopupView() {
		return popupView;
	}

	public static void setPopupView(View view) {
		popupView = view;
	}

	public static Activity getActivity(CListMapView view) {
		return view.activity;
	}

	public static Handler getHandler(CListMapView view) {
		return view.handler;
	}

	public static CardListResult getResult(CListMapView view) {
		return view.result;
	}

	public static MapController getMapController(CListMapView view) {
		return view.mapController;
	}

	public static ArrayList getOverlayItems(CListMapView view) {
		return view.overlayItems;
	}

	public static MapItemOverlay getOverlay(CListMapView view) {
		return view.overlay;
	}

	public static void setOverlay(CListMapView view, MapItemOverlay overlay) {
		view.overlay = overlay;
	}

	public static int getTappedIndex(CListMapView view) {
		return view.tappedIndex;
	}

	public static void setTappedIndex(CListMapView view, int index) {
		view.tappedIndex = index;
	}

	public static LocationClient getLocationClient(CListMapView view) {
		return view.locationClient;
	}

	public static MyLocationOverlay getLocationOverlay(CListMapView view) {
		return view.locationOverlay;
	}

	public static LocationData getLocationData(CListMapView view) {
		return view.locationData;
	}

	public static Button getLocateButton(CListMapView view) {
		return view.locateButton;
	}

	public static boolean isLocating(CListMapView view) {
		return view.locating;
	}

	public static void setLocating(CListMapView view, boolean locating) {
		view.locating = locating;
	}
}
