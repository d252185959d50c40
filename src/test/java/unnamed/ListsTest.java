/*
 * Opens the app's list pages (plain lists, card grids, image-and-text grids, galleries, full
 * lists, card lists and the shake page) against the local server on a small screen. Each test
 * opens an ActionItem of a ListOpenTask type with a source and a parameter and builds the page
 * from the intent that HtmlModeController starts. It then pages down, pulls to reload, touches
 * entries and answers dialogs. Tests edit the server's Lists and CardLists and point the app at an
 * address where loads fail. setUp saves those two stores as text, and restoreStore puts them and
 * the server address back after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppTestSupport.find;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.MyScrollViewTo;
import cn.ralrotra.client3063901.component.XListView;
import cn.ralrotra.client3063901.view.CShakeView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h240dp")
public class ListsTest {
	/**
	 * This is the server's live data object, so edits made by a test reach the next load at once.
	 */
	private JSONObject data;
	private String saved;

	@Before
	public void setUp() throws Exception {
		data = AppTestSupport.startServer().data;
		// the user that main logs in
		ServerConfig.loginString = AppTestSupport.storedLogin().getString("LoginStr");
		// The stores are saved as text rather than as references because tests change these
		// objects in place; restoring parses fresh copies from the text.
		saved = new JSONObject().put("Lists", data.get("Lists")).put("CardLists", data.get("CardLists")).toString();
	}

	@After
	public void restoreStore() throws Exception {
		// Each JSONObject parse of saved builds its own copy, so the restored Lists and CardLists
		// share nothing with the edited ones.
		data.put("Lists", new JSONObject(saved).get("Lists")).put("CardLists", new JSONObject(saved).get("CardLists"));
		// Undoes any switch to a failing address made by a test.
		AppTestSupport.setServerUrl(AppTestSupport.server.url());
	}

	/** Opens the list action from a page of the host, as a touched item does; returns the opened page. */
	private static BaseActivity open(int type, String source, String param) throws Exception {
		// Every open starts from a new host page, so dialogs and started intents from an earlier
		// page do not mix in.
		BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
		HtmlModeController.open(from, action(type, source, param), null);
		AppTestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		// Runs the work the new page posted during setup, so its first page of entries is in place
		// before the caller counts rows.
		shadowOf(Looper.getMainLooper()).idle();
		return page;
	}

	private static ActionItem action(int type, String source, String param) throws Exception {
		// The title "Opened" and id 261 are fixed for all opens; the list test shows the page then
		// takes the list's own title from the server.
		return new ActionItem(new JSONObject().put("ActionType", type).put("SourceID", source).put("ActionParam", param)
				.put("Title", "Opened").put("ActionID", 261));
	}

	private static ArrayList<String> texts(View root) {
		ArrayList<String> found = new ArrayList<String>();
		// Visibility is checked only on the text view itself: a visible text inside a hidden group
		// is still collected, and buttons count because they are text views.
		if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
			found.add(((TextView) root).getText().toString());
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			found.addAll(texts(((ViewGroup) root).getChildAt(i)));
		}
		return found;
	}

	/** Pulls the view down from its top and lets go. */
	private static void pull(View view) {
		// A list is first moved to row 0 and given 100 ms to settle, because the pull is taken
		// from the top. The touch then goes down at y 10, moves to y 400 after 50 ms and lifts at
		// 100 ms, a 390-pixel drag.
		if (view instanceof AbsListView) {
			((AbsListView) view).setSelection(0);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	/** Scrolls the list to its last row. */
	private static void toEnd(AbsListView list) {
		// Scrolls half a view height at a time, at most 50 times, stopping once the list cannot go
		// further down. The idle afterwards runs the work the scrolling posted, such as a load of
		// the next page.
		for (int i = 0; i < 50 && list.canScrollList(1); i++) {
			list.scrollListBy(list.getHeight() / 2);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private static AlertDialog dialog(AlertDialog previous) throws Exception {
		// Waits for a dialog other than previous that is not a LoadingDialog, so the progress
		// dialog shown during a load is passed over. Passing null accepts the first such dialog.
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != previous
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof LoadingDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static int rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// XListView wraps its adapter with header and footer rows, so the wrapped adapter's count
		// is the number of entries alone.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount()
				: adapter.getCount();
	}

	@Test
	public void listPageShowsPagesOfEntriesLoadsAgainAndOpensAnEntryForResult() throws Exception {
		BaseActivity page = open(ListOpenTask.LIST, "town", "");
		assertEquals("Town notices", page.titleText.getText().toString());
		assertEquals("Town notices", ((TextView) page.findViewById(R.id.listview_head_title)).getText().toString());
		XListView list = find(page.contentLayout, XListView.class);
		// The first page holds four entries; reaching the end loads a second page of two, making
		// six.
		assertEquals(4, rows(list));
		toEnd(list);
		AppTestSupport.waitFor(() -> rows(list) == 6);

		pull(list);
		// A pull reloads from the first page, so the count drops back from six to four.
		AppTestSupport.waitFor(() -> rows(list) == 4);

		// an entry opens for a result; its return loads the list of messages again
		shadowOf(page).clearNextStartedActivities();
		// The row built by the adapter carries its own click handling, so clicking it outside the
		// list still opens the entry.
		list.getAdapter().getView(1, null, list).performClick();
		AppTestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(60234, opened.requestCode);
		assertEquals("Market day", ((ActionItem) opened.intent.getSerializableExtra("ActionItem")).title);
		toEnd(list);
		AppTestSupport.waitFor(() -> rows(list) == 6);
		// A returned result empties the list at once, before the reload brings back the first four
		// entries.
		shadowOf(page).receiveResult(opened.intent, Activity.RESULT_OK, new Intent());
		assertEquals(0, rows(list));
		AppTestSupport.waitFor(() -> rows(list) == 4);
	}

	@Test
	public void aLongTouchRemovesAnEntryAfterAskingAndTheServerDecides() throws Exception {
		// A removable list of one entry, used later to empty a list by removal.
		data.getJSONObject("Lists").put("one", new JSONObject().put("Title", "One").put("Removable", true)
				.put("CardInfos", new JSONArray().put(new JSONObject().put("ID", "9").put("Title", "Last"))));
		BaseActivity page = open(ListOpenTask.LIST, "town", "");
		XListView list = find(page.contentLayout, XListView.class);
		list.getAdapter().getView(0, null, list).performLongClick();
		dialog(null).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(() -> rows(list) == 3);
		assertEquals("Market day", ((CardInfo) list.getAdapter().getItem(0)).title);
		// The town list shows three of its four rows, and the server keeps five entries, one fewer
		// than before.
		assertEquals(5, data.getJSONObject("Lists").getJSONObject("town").getJSONArray("CardInfos").length());

		// an entry the server no longer has stays, and the refusal is told
		data.getJSONObject("Lists").getJSONObject("town").getJSONArray("CardInfos").remove(0);
		// The current dialog is remembered so that the wait below skips it and catches the new
		// question.
		AlertDialog removed = ShadowAlertDialog.getLatestAlertDialog();
		list.getAdapter().getView(0, null, list).performLongClick();
		AlertDialog ask = dialog(removed);
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("No such entry", shadowOf(dialog(ask)).getMessage().toString());
		assertEquals(3, rows(list));

		// the last entry removed, the title says so
		BaseActivity one = open(ListOpenTask.LIST, "one", "");
		XListView single = find(one.contentLayout, XListView.class);
		AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
		single.getAdapter().getView(0, null, single).performLongClick();
		dialog(refused).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TextView title = (TextView) one.findViewById(R.id.listview_head_title);
		AppTestSupport.waitFor(() -> title.getText().toString().equals("All entries are removed"));
		assertEquals(0, rows(single));
		// the empty list says so
		assertTrue(texts(one.contentLayout).contains(one.getString(R.string.list_empty)));
	}

	@Test
	public void gridShowsCardsThenACardsPicturesAndItsMenuChoosesTheList() throws Exception {
		BaseActivity page = open(ListOpenTask.GRID, "waterfall", "");
		GridView menu = find(page.contentLayout, GridView.class);
		GridView grid = (GridView) ((ViewGroup) menu.getParent()).getChildAt(1);
		assertEquals(2, menu.getAdapter().getCount());
		assertEquals(4, grid.getAdapter().getCount());
		// a grid lower than its first row, so that the end of the page must be scrolled to
		grid.layout(0, 0, grid.getWidth(), grid.getChildAt(0).getHeight() / 2);
		toEnd(grid);
		// Reaching the end adds one more card to the four.
		AppTestSupport.waitFor(() -> grid.getAdapter().getCount() == 5);

		// a card shows its pictures; a picture opens in the viewer
		grid.getAdapter().getView(0, null, grid).performClick();
		// A touched card swaps the grid's adapter for one over that card's three pictures.
		AppTestSupport.waitFor(() -> grid.getAdapter() instanceof GridImageAdapter);
		assertEquals(3, grid.getAdapter().getCount());
		grid.getAdapter().getView(1, null, grid).performClick();
		Intent viewer = shadowOf(page).getNextStartedActivity();
		// The viewer is given the picture's path as its source id.
		assertEquals("/img/harbour2.png", viewer.getStringExtra("SourceID"));

		// the archive refuses: its actions, a retry and cancel are offered
		TextView archive = (TextView) menu.getAdapter().getView(1, null, menu).findViewById(R.id.girdchoice_t);
		assertEquals("Archive", archive.getText().toString());
		archive.performClick();
		AlertDialog refused = dialog(null);
		assertEquals("The archive is being moved.", shadowOf(refused).getTitle().toString());
		assertEquals(3, shadowOf(refused).getItems().length);
		// The first offered action opens the page titled "Latest pictures".
		shadowOf(refused).clickOnItem(0);
		AppTestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertEquals("Latest pictures", ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).title);

		// a failed load offers a retry
		AppTestSupport.setServerUrl("http://127.0.0.1:1");
		TextView all = (TextView) menu.getAdapter().getView(0, null, menu).findViewById(R.id.girdchoice_t);
		all.performClick();
		AlertDialog failed = dialog(refused);
		// The address is put back before the retry, so the retried load succeeds and the card
		// adapter returns with its four cards.
		AppTestSupport.setServerUrl(AppTestSupport.server.url());
		failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(() -> grid.getAdapter() instanceof GridCardAdapter && grid.getAdapter().getCount() == 4);
		TextView chosen = (TextView) menu.getAdapter().getView(0, null, menu).findViewById(R.id.girdchoice_t);
		// The chosen menu entry is drawn in the app's green.
		assertEquals(page.getResources().getColor(R.color.green), chosen.getCurrentTextColor());
	}

	@Test
	public void imageAndTextGridPagesLoadsAgainWhenPulledAndOpensACell() throws Exception {
		BaseActivity page = open(ListOpenTask.GRID_IMG_TXT, "cells", "");
		XListView rowsView = find(page.contentLayout, XListView.class);
		// Two rows first; the end of the list loads one more, whose second visible text is Zoo.
		assertEquals(2, rows(rowsView));
		toEnd(rowsView);
		AppTestSupport.waitFor(() -> rows(rowsView) == 3);
		assertEquals("Zoo", texts(rowsView.getAdapter().getView(2, null, rowsView)).get(1));
		pull(rowsView);
		AppTestSupport.waitFor(() -> rows(rowsView) == 2);
		((ViewGroup) rowsView.getAdapter().getView(0, null, rowsView)).getChildAt(1).performClick();
		AppTestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertEquals("Museum", ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).title);
	}

	@Test
	public void galleryShowsBannersTurnsToMorePagesAndItsLinesAndImagesChooseWhatItShows() throws Exception {
		BaseActivity page = open(ListOpenTask.GALLERY, "gallery", "");
		Gallery gallery = find(page.contentLayout, Gallery.class);
		ListView lines = find(page.contentLayout, ListView.class);
		// Two lines choose what the gallery shows; the gallery starts with four banners.
		assertEquals(2, lines.getAdapter().getCount());
		assertEquals(4, gallery.getAdapter().getCount());
		// goods show their price, the old one struck through
		ArrayList<String> goods = texts(gallery.getAdapter().getView(0, null, gallery));
		// The three visible texts are the name, the price and the old price, each price after a
		// yen sign.
		assertEquals("[Garden chair, \u00a512.50, \u00a520]", goods.toString());
		// Selecting index 3, the last banner, loads one more, making five.
		gallery.setSelection(3);
		AppTestSupport.waitFor(() -> gallery.getAdapter().getCount() == 5);

		// the second line shows the photos; a photo shows its own banners
		((ViewGroup) lines.getAdapter().getView(1, null, lines)).getChildAt(1).performClick();
		AppTestSupport.waitFor(() -> gallery.getAdapter() instanceof ImageGalleryAdapter);
		assertEquals(2, gallery.getAdapter().getCount());
		gallery.getAdapter().getView(0, null, gallery).performClick();
		AppTestSupport.waitFor(() -> gallery.getAdapter() instanceof BannerAdapter);
		assertEquals("[Photo 2]", texts(gallery.getAdapter().getView(0, null, gallery)).subList(0, 1).toString());

		// a failed load offers a retry, or leaving the page
		AppTestSupport.setServerUrl("http://127.0.0.1:1");
		// On the gallery page the pull is made on the scroll view, not on a list.
		pull(find(page.contentLayout, MyScrollViewTo.class));
		AlertDialog failed = dialog(null);
		// The negative button leaves the page instead of retrying.
		failed.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		AppTestSupport.waitFor(() -> page.isFinishing());
	}

	@Test
	public void fullViewPagesWithItsFooterAndTellsARefusalInTheList() throws Exception {
		BaseActivity page = open(ListOpenTask.FULL, "full", "");
		XListView list = find(page.contentLayout, XListView.class);
		// Four rows, then six after the end; row 5 opens "Event 6".
		assertEquals(4, rows(list));
		toEnd(list);
		AppTestSupport.waitFor(() -> rows(list) == 6);
		list.getAdapter().getView(5, null, list).performClick();
		AppTestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertEquals("Event 6", ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).title);

		// With Closed set, the server refuses the list. The refusal is shown both in a dialog and
		// as the list's only row.
		data.getJSONObject("Lists").getJSONObject("full").put("Closed", "Events are being planned.");
		pull(list);
		AlertDialog told = dialog(null);
		assertEquals("Events are being planned.", shadowOf(told).getMessage().toString());
		assertEquals("[Events are being planned.]", texts(list.getAdapter().getView(0, null, list)).toString());

		// the list back, pulled again; a failed load offers a retry
		data.getJSONObject("Lists").getJSONObject("full").remove("Closed");
		AppTestSupport.setServerUrl("http://127.0.0.1:1");
		pull(list);
		// The refusal dialog still being the latest, dialog(told) waits past it for the failure
		// dialog.
		AlertDialog failed = dialog(told);
		AppTestSupport.setServerUrl(AppTestSupport.server.url());
		failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The retry restores the CardInfoAdapter along with its first four entries.
		AppTestSupport.waitFor(() -> list.getAdapter() instanceof CardInfoAdapter && rows(list) == 4);
	}

	@Test
	public void cardListLoadsMoreFromItsFooterLoadsAgainAndSaysWhenEmpty() throws Exception {
		// The source is left empty, and the category is passed only in the parameter.
		BaseActivity page = open(ListOpenTask.CARDS, "", "&Category=coupons");
		XListView list = find(page.contentLayout, XListView.class);
		// The adapter is set only after the load, so the wait checks for it before counting; a
		// page holds twenty entries.
		AppTestSupport.waitFor(() -> list.getAdapter() != null && rows(list) == 20);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("[Coupon 1, \u00a55.00]", texts(first).toString());
		assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.imageView1).getVisibility());
		// loadMore is called directly, as the footer does, and adds five entries.
		list.loadMore();
		AppTestSupport.waitFor(() -> rows(list) == 25);
		// The row built before loadMore still opens its own entry, Coupon 1.
		first.performClick();
		AppTestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertEquals("Coupon 1", ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).title);
		pull(list);
		AppTestSupport.waitFor(() -> rows(list) == 20);

		// an empty list says so; a touch on its words loads it again
		BaseActivity none = open(ListOpenTask.CARDS, "", "&Category=none");
		// The empty list shows the server's own text, not the app's list_empty string.
		assertTrue(texts(none.contentLayout).contains("Nothing here yet."));
		data.getJSONObject("CardLists").getJSONArray("none").put(new JSONObject().put("Title", "New").put("Images",
				new JSONArray().put("")));
		XListView empty = find(none.contentLayout, XListView.class);
		// Touching the empty view reloads, so the card added to the server above appears as one
		// row.
		empty.getEmptyView().performClick();
		AppTestSupport.waitFor(() -> rows(empty) == 1);
	}

	@Test
	public void aShakeAsksTheServerAndItsFindOpens() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The accelerometer is added before the page opens, so the shake view finds it when it
		// registers.
		shadowOf(sensors).addSensor(accelerometer);
		BaseActivity page = open(ListOpenTask.SHAKE, "prizes", "");
		TextView found = (TextView) find(page.contentLayout, CShakeView.class).getChildAt(1);
		shake(sensors, accelerometer, 1);
		AppTestSupport.waitFor(() -> found.getVisibility() == View.VISIBLE);
		assertEquals("You found: A free coffee", found.getText().toString());
		// a shake at once after is the same shake
		shake(sensors, accelerometer, 2);
		shake(sensors, accelerometer, 4);
		AppTestSupport.waitFor(() -> found.getText().toString().equals("You found: Two cinema tickets"));
		found.performClick();
		AppTestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertEquals("Cinema", ((ActionItem) shadowOf(page).getNextStartedActivity().getSerializableExtra("ActionItem")).title);

		AppTestSupport.setServerUrl("http://127.0.0.1:1");
		// With loads failing, the shake brings the null_message_source message, and the negative
		// button leaves the page.
		shake(sensors, accelerometer, 8);
		AlertDialog failed = dialog(null);
		assertEquals(page.getString(R.string.null_message_source), shadowOf(failed).getMessage().toString());
		failed.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		AppTestSupport.waitFor(() -> page.isFinishing());
	}

	private static void shake(SensorManager sensors, Sensor sensor, int second) {
		// The values give a strong sideways reading on x. The timestamp is in nanoseconds, so
		// second 2 becomes 2,000,000,000.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensor).setValues(new float[] {25, 5, 9.8F}).setTimestamp(second * 1000000000L).build(), sensor);
	}

	@Test
	public void aListTheServerDoesNotHaveIsToldOnThePageThatOpensIt() throws Exception {
		BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
		HtmlModeController.open(from, action(ListOpenTask.GALLERY, "nothing", ""), null);
		// The refusal shows over the opening page, and nothing is started from it.
		assertEquals("No such list", shadowOf(dialog(null)).getMessage().toString());
		assertEquals(null, shadowOf(from).getNextStartedActivity());
	}
}
