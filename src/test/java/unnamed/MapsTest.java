/*
 * Drives the app's map pages under Robolectric against a test server, checking the map page hosted
 * in BaseActivity (action type 161) and the CListGMapView page (action type 162). Each test builds
 * a map action and lets HtmlModeController.open start the page from a throwaway BaseActivity. It
 * then builds the started intent into a real activity and waits for loading to finish before
 * asserting. Expected centres are compared as GeoPoint microdegrees, so 39.915 degrees appears as
 * 39915000. Device location is faked through the shadowed LocationManager, and the locate tests
 * expect the maps to follow that fake fix.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.google.android.gms.maps.GoogleMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.MapCardActivity;
import cn.ralrotra.client3063901.MyApplication;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.CListGMapView;
import cn.ralrotra.client3063901.view.CListMapView;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {
	@Before
	public void setUp() throws Exception {
		// Every test opens pages whose map lists come from this server's data, so it must be
		// running before any page is built.
		AppTestSupport.startServer();
	}

	/**
	 * ActionType picks the map kind (161 or 162 here), SourceID names a list under the server's
	 * MapLists, and the title "Shops" is what the page header is expected to show.
	 */
	private static ActionItem mapAction(int type, String list) throws Exception {
		return new ActionItem(new JSONObject().put("ActionType", type).put("Title", "Shops").put("SourceID", list));
	}

	/** Opens the map action from a page as a touched item does; returns the intent it starts. */
	private static Intent open(ActionItem item) throws Exception {
		// The source activity only has to exist so open can start the next page from it; its own
		// content is never checked.
		BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
		HtmlModeController.open(from, item, null);
		return started(from);
	}

	private static Intent started(Activity from) throws Exception {
		// Opening is asynchronous, so this polls until the shadow records a started activity;
		// peeking leaves the intent queued so the next line can consume it.
		AppTestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	/** The map page of the shops, loaded. */
	private static CListMapView mapPage(ActivityController<BaseActivity> controller) throws Exception {
		BaseActivity page = controller.setup().get();
		// The map view is expected as the first child of the host's contentLayout, and a non-null
		// overlay means the list has been loaded and marked.
		CListMapView view = (CListMapView) page.contentLayout.getChildAt(0);
		AppTestSupport.waitFor(() -> CListMapView.getOverlay(view) != null);
		return view;
	}

	private static ShadowLocationManager device() {
		// Provider switches and simulated fixes made on this shadow are what the locate tests rely
		// on.
		return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
	}

	private static void fix(double latitude, double longitude) {
		// For example fix(39.9, 116.3) is expected back as a map centre of 39900000, 116300000 in
		// microdegrees.
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		device().simulateLocation(location);
	}

	private static int background(View view) {
		// Gives the resource id the background was inflated from, which tells the on and off
		// states of a locate button apart.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * The comparison is on exact integers, so expected values must be degrees times one million
	 * with nothing rounded.
	 */
	private static void assertCentre(int latitudeE6, int longitudeE6, GeoPoint centre) {
		assertEquals(latitudeE6, centre.getLatitudeE6());
		assertEquals(longitudeE6, centre.getLongitudeE6());
	}

	@Test
	public void mapEngineRefusalIsToldAndMarked() {
		MyApplication app = MyApplication.instance;
		// State 0 must grant the map engine without any toast; state 300 must clear the grant and
		// toast the map_net_error string.
		app.mapManager.listener.onGetPermissionState(0);
		assertTrue(app.mapPermissionGranted);
		assertNull(ShadowToast.getTextOfLatestToast());
		app.mapManager.listener.onGetPermissionState(300);
		assertFalse(app.mapPermissionGranted);
		assertEquals(app.getString(R.string.map_net_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mapPageMarksThePlacesWithCoordinates() throws Exception {
		Intent intent = open(mapAction(161, "shops"));
		CListMapView view = mapPage(Robolectric.buildActivity(BaseActivity.class, intent));
		// Only two places of the shops list carry markers; the map centres on 39.915, 116.404 and
		// the popup stays hidden until a marker is touched.
		assertEquals(2, CListMapView.getOverlay(view).size());
		assertCentre(39915000, 116404000, CListMapView.getMapView().getMapCenter());
		assertEquals(View.GONE, CListMapView.getPopupView().getVisibility());
		assertEquals("Shops", ((BaseActivity) CListMapView.getActivity(view)).titleText.getText().toString());
	}

	@Test
	public void touchingAMarkerShowsItsTitleAndASecondTouchOpensIt() throws Exception {
		CListMapView view = mapPage(Robolectric.buildActivity(BaseActivity.class, open(mapAction(161, "shops"))));
		MapItemOverlay overlay = CListMapView.getOverlay(view);
		View popup = CListMapView.getPopupView();
		// A first touch on marker 1 only shows the popup with its title, anchored at that marker's
		// point 39.92, 116.41; touching the same marker again opens its action.
		overlay.onTap(1);
		assertEquals(View.VISIBLE, popup.getVisibility());
		assertEquals("Town library", ((TextView) popup.findViewById(R.id.title)).getText().toString());
		assertCentre(39920000, 116410000, ((MapView.LayoutParams) popup.getLayoutParams()).point);
		overlay.onTap(1);
		Intent library = started(CListMapView.getActivity(view));
		assertEquals("Town library", ((ActionItem) library.getSerializableExtra("ActionItem")).title);

		// a touch on the map hides the title; the marker touched before opens at once: its default
		// action, the map card
		overlay.onTap(0);
		overlay.onTap(new GeoPoint(0, 0), CListMapView.getMapView());
		assertEquals(View.GONE, popup.getVisibility());
		overlay.onTap(0);
		Intent card = started(CListMapView.getActivity(view));
		assertEquals(MapCardActivity.class.getName(), card.getComponent().getClassName());
		assertEquals("Harbour shop", ((MapItem) card.getSerializableExtra("mapitem")).title);
		// Once the card opens, the remembered tapped index is back at -1, so no marker is left
		// counted as touched.
		assertEquals(-1, CListMapView.getTappedIndex(view));
	}

	@Test
	public void placesWithoutCoordinatesBeforeTheOthersAreLeftOut() throws Exception {
		// The stalls list reorders shops as third, first, second; the third has no coordinates
		// (the unplaced case below yields no marker from it), so dropping it leaves Town library
		// at overlay index 1 and the centre on the first placed shop.
		JSONArray shops = AppTestSupport.server.data.getJSONObject("MapLists").getJSONArray("shops");
		AppTestSupport.server.data.getJSONObject("MapLists").put("stalls",
				new JSONArray().put(shops.get(2)).put(shops.get(0)).put(shops.get(1)));
		CListMapView view = mapPage(Robolectric.buildActivity(BaseActivity.class, open(mapAction(161, "stalls"))));
		assertCentre(39915000, 116404000, CListMapView.getMapView().getMapCenter());
		MapItemOverlay overlay = CListMapView.getOverlay(view);
		overlay.onTap(1);
		assertEquals("Town library", ((TextView) CListMapView.getPopupView().findViewById(R.id.title)).getText().toString());
		overlay.onTap(1);
		Intent library = started(CListMapView.getActivity(view));
		assertEquals("Town library", ((ActionItem) library.getSerializableExtra("ActionItem")).title);

		// The Google map page must skip the same unplaced entry and centre its camera on 39.915 as
		// well.
		CListGMapView page = Robolectric.buildActivity(CListGMapView.class, open(mapAction(162, "stalls"))).setup().get();
		GoogleMap map = CListGMapView.getMap(page);
		AppTestSupport.waitFor(() -> map.getCameraPosition() != null);
		assertEquals(39.915, map.getCameraPosition().target.latitude, 1e-9);

		// A list whose only place has no coordinates opens the map with no marker.
		AppTestSupport.server.data.getJSONObject("MapLists").put("unplaced", new JSONArray().put(shops.get(2)));
		assertTrue(CListMapView.getOverlayItems(mapPage(Robolectric.buildActivity(BaseActivity.class, open(mapAction(161, "unplaced"))))).isEmpty());
	}

	@Test
	public void mapCardShowsThePlaceAndDialsItsPhone() throws Exception {
		CListMapView view = mapPage(Robolectric.buildActivity(BaseActivity.class, open(mapAction(161, "shops"))));
		// Two touches on marker 0 open its default action, the map card, whose started intent is
		// then built into a MapCardActivity.
		CListMapView.getOverlay(view).onTap(0);
		CListMapView.getOverlay(view).onTap(0);
		MapCardActivity card = Robolectric.buildActivity(MapCardActivity.class, started(CListMapView.getActivity(view)))
				.setup().get();
		// The card fills in asynchronously, so waiting on the title keeps the field checks below
		// from racing the load.
		AppTestSupport.waitFor(() -> card.titleText.getText().toString().equals("Harbour shop"));
		assertEquals("Harbour shop", ((TextView) card.findViewById(R.id.listItemText)).getText().toString());
		assertEquals("1 Quay Road", ((TextView) card.findViewById(R.id.map_card_address)).getText().toString());
		assertEquals("Fish and bread, daily from 7",
				((TextView) card.findViewById(R.id.map_card_description)).getText().toString());
		// The call button is expected to start ACTION_DIAL with a tel: URI, leaving the call
		// itself to the dialer.
		card.findViewById(R.id.map_card_call).performClick();
		Intent dial = shadowOf(card).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-5551234", dial.getData().toString());
	}

	@Test
	public void locateButtonFollowsTheDeviceLocationUntilSwitchedOff() throws Exception {
		CListMapView view = mapPage(Robolectric.buildActivity(BaseActivity.class, open(mapAction(161, "shops"))));
		View button = CListMapView.getLocateButton(view);
		// The fix is simulated before the click so the first location is known: the map must
		// centre on 39900000, 116300000 and the button take the on drawable.
		fix(39.9, 116.3);
		button.performClick();
		AppTestSupport.waitFor(() -> CListMapView.isLocating(view));
		assertTrue(CListMapView.getLocationClient(view).isStarted());
		assertCentre(39900000, 116300000, CListMapView.getMapView().getMapCenter());
		assertEquals(R.drawable.btn_map_location_on, background(button));

		// A second click must stop the location client and bring back the plain drawable.
		button.performClick();
		AppTestSupport.waitFor(() -> !CListMapView.isLocating(view));
		assertFalse(CListMapView.getLocationClient(view).isStarted());
		assertEquals(R.drawable.btn_map_location, background(button));
	}

	@Test
	public void mapFollowsTheHostsPauseResumeSavedStateAndEnd() throws Exception {
		Intent intent = open(mapAction(161, "shops"));
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, intent);
		CListMapView view = mapPage(controller);
		MapView map = CListMapView.getMapView();
		// Pause and resume on the host activity must pass through to the MapView.
		controller.pause();
		assertTrue(map.isPaused());
		controller.resume();
		assertFalse(map.isPaused());
		// The centre is moved before saving so the restored page can be told apart from the list's
		// own centre by checking 40.0, 117.0.
		CListMapView.getMapController(view).setCenter(new GeoPoint(40000000, 117000000));
		Bundle state = new Bundle();
		controller.saveInstanceState(state);
		// The client is started by hand so destroy is shown to stop it even when the button never
		// started it.
		CListMapView.getLocationClient(view).start();
		controller.pause().stop().destroy();
		assertFalse(CListMapView.getLocationClient(view).isStarted());
		assertTrue(map.getOverlays().isEmpty());

		// restored while its list is gone: the server's refusal is told, the saved position kept
		intent.putExtra("ActionItem", mapAction(161, "gone"));
		// Restoring with the saved bundle but a list the server does not have; the wait skips the
		// LoadingDialog to reach the error alert, and the centre can only come from the saved
		// state.
		Robolectric.buildActivity(BaseActivity.class, intent).setup(state);
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof LoadingDialog));
		assertEquals("No such map: gone", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertCentre(40000000, 117000000, CListMapView.getMapView().getMapCenter());
	}

	@Test
	public void googleMapPageMarksThePlacesAndShowsTheUserOnDemand() throws Exception {
		Intent intent = open(mapAction(162, "shops"));
		// Type 162 is expected to start CListGMapView itself rather than a BaseActivity.
		assertEquals(CListGMapView.class.getName(), intent.getComponent().getClassName());
		CListGMapView page = Robolectric.buildActivity(CListGMapView.class, intent).setup().get();
		GoogleMap map = CListGMapView.getMap(page);
		AppTestSupport.waitFor(() -> map.getCameraPosition() != null);
		// As on the other map, the second marker is Town library, and the camera opens at zoom 14
		// on the list centre.
		assertEquals(2, map.markers.size());
		assertEquals("Town library", map.markers.get(1).getTitle());
		assertEquals(39.915, map.getCameraPosition().target.latitude, 1e-9);
		assertEquals(14.0f, map.getCameraPosition().zoom, 0f);

		fix(39.9, 116.3);
		CListGMapView.getLocateButton(page).performClick();
		// The locate button must turn on the my-location layer and compass and move the camera to
		// longitude 116.3; a second click turns both off.
		AppTestSupport.waitFor(() -> CListGMapView.isMyLocationShown(page));
		assertTrue(map.isMyLocationEnabled() && map.getUiSettings().isCompassEnabled());
		assertEquals(116.3, map.getCameraPosition().target.longitude, 1e-9);
		assertEquals(R.drawable.gmap_btn_l_down_style, background(CListGMapView.getLocateButton(page)));
		CListGMapView.getLocateButton(page).performClick();
		AppTestSupport.waitFor(() -> !CListGMapView.isMyLocationShown(page));
		assertFalse(map.isMyLocationEnabled() || map.getUiSettings().isCompassEnabled());
	}

	@Test
	public void googleMapSendsToLocationSettingsWhenLocationIsOff() throws Exception {
		CListGMapView page = Robolectric.buildActivity(CListGMapView.class, open(mapAction(162, "shops"))).setup().get();
		GoogleMap map = CListGMapView.getMap(page);
		AppTestSupport.waitFor(() -> map.getCameraPosition() != null);
		// With both providers off, the click must lead to the location source settings; the
		// my-location layer is still switched on, but the camera stays on the list centre 39.915.
		device().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		device().setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		fix(39.9, 116.3);
		CListGMapView.getLocateButton(page).performClick();
		assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", started(page).getAction());
		assertTrue(map.isMyLocationEnabled());
		assertEquals(39.915, map.getCameraPosition().target.latitude, 1e-9);
	}
}
