/*
 * Robolectric tests for the shop pages: shop home, item detail with its cart and replies,
 * comments, nearby shops with the city picker, and the picture album and picker. Most tests open
 * an action by type and parameter through HtmlModeController from a blank host page, then build
 * the activity it started from the captured intent. Views are found in the page's content layout,
 * and their state is read through static getters on the view classes. The stub server's data lives
 * across tests, so setUp saves the comments and tearDown puts them back and drops the cart goods
 * for item 101. Tests that add items, shops or places remove them again themselves. Server calls
 * run off the main thread, which is why the tests poll.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppTestSupport.find;
import static unnamed.AppTestSupport.all;
import static unnamed.AppTestSupport.text;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Gallery;
import android.widget.GridView;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.ContentUris;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import java.util.Arrays;
import cn.ralrotra.client3063901.AlbumActivity;
import cn.ralrotra.client3063901.view.WeShopAlbumView;
import cn.ralrotra.client3063901.view.WeShopAroundView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.MyApplication;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeShopCommentListView;
import cn.ralrotra.client3063901.view.WeShopDetailPageView;
import cn.ralrotra.client3063901.view.WeShopShopHomeView;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	private StubServer server;
	private JSONObject user;
	/**
	 * The server's comments as JSON text, so tearDown can put back a fresh copy after tests add or
	 * delete replies.
	 */
	private String savedComments;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		user = AppTestSupport.storedLogin();
		ServerConfig.loginString = user.getString("LoginStr");
		savedComments = server.data.getJSONArray("Comments").toString();
		// Cleared so that the item detail's login check sets it again in each test. The buy step
		// waits for that.
		MyApplication.loginStatus = null;
	}

	@After
	public void restoreStore() throws Exception {
		server.data.put("Comments", new JSONArray(savedComments));
		// Drops what the cart test left under item 101 in the server's cart goods.
		server.data.getJSONObject("CartGoods").remove("101");
	}

	/**
	 * Builds an action with only its type and parameter set.
	 */
	private static ActionItem action(int type, String param) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.actionParam = param;
		return item;
	}

	/** Opens the action from a page of the host as the app does; returns the page it starts. */
	private static BaseActivity open(ActionItem item) throws Exception {
		return opened(Robolectric.buildActivity(BaseActivity.class).setup().get(), item);
	}

	private static BaseActivity opened(Activity from, ActionItem item) throws Exception {
		// A null item means the page already started something itself, for example on a click. The
		// helper then only picks up that intent.
		if (item != null) {
			HtmlModeController.open(from, item, null);
		}
		AppTestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		// Runs the work the new page posted to the main looper during setup, so its first views
		// and loads are in place.
		shadowOf(Looper.getMainLooper()).idle();
		return page;
	}

	private static String lastDialog() {
		// Assumes some dialog has been shown. Waits that may run before any dialog check for null
		// first.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	// Shop home

	@Test
	public void shopHomeListsItemsInRowsAndLoadsTheNextPageAtTheEnd() throws Exception {
		BaseActivity page = open(action(200013, "ShopID=1"));
		WeShopShopHomeView home = find(page.contentLayout, WeShopShopHomeView.class);
		AppTestSupport.waitFor(() -> WeShopShopHomeView.getAdapter(home) != null);
		assertEquals("Tea House", page.titleText.getText().toString());
		ListView list = WeShopShopHomeView.getListView(home);
		// Shop 1's first page holds twenty items shown two to a row, so the adapter has ten rows.
		// Row 0 pairs items 0 and 1.
		assertEquals(10, list.getAdapter().getCount());
		assertFalse(WeShopShopHomeView.getListView(home).isLastPage);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Longjing tea", text(row, R.id.foodtitle_left));
		assertEquals("Jasmine tea 2", text(row, R.id.foodtitle_right));

		// the list's end asks for page 2: its three items join the twenty
		list.layout(0, 0, 480, 800);
		list.setSelection(9);
		AppTestSupport.waitFor(() -> WeShopShopHomeView.getItems(home).size() == 23);
		AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 12);
		assertTrue(WeShopShopHomeView.getListView(home).isLastPage);

		// a touched item opens its detail
		row.findViewById(R.id.left_image_layout).performClick();
		// The click starts the detail from the shop page itself, so opened is given no action.
		BaseActivity detail = opened(page, null);
		assertEquals("Longjing tea", detail.titleText.getText().toString());
	}

	@Test
	public void shopHomeSearchesByKeywordAndCategoryAndCallsTheShop() throws Exception {
		BaseActivity page = open(action(200013, "ShopID=1"));
		WeShopShopHomeView home = find(page.contentLayout, WeShopShopHomeView.class);
		AppTestSupport.waitFor(() -> WeShopShopHomeView.getAdapter(home) != null);
		EditText box = WeShopShopHomeView.getSearchBox(home);
		box.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// the touched box has the focus (Robolectric keeps the activity's focus on its own)
		shadowOf(page).setCurrentFocus(box);
		box.setText("cake 2");
		// 3 is EditorInfo.IME_ACTION_SEARCH. After the search runs, the box is emptied.
		box.onEditorAction(3);
		AppTestSupport.waitFor(() -> WeShopShopHomeView.getItems(home).size() == 4);
		ListAdapter adapter = WeShopShopHomeView.getListView(home).getAdapter();
		// The four matches fill two rows.
		assertEquals(2, adapter.getCount());
		assertEquals("Tea cake 20", text(adapter.getView(0, null, null), R.id.foodtitle_left));
		assertEquals("", box.getText().toString());

		// a category lists its items from page 1
		ListView categories = (ListView) WeShopShopHomeView.getCategoryPopup(home).getContentView();
		// Position 2 of the category popup is Cakes, which lists nine items from page 1.
		categories.performItemClick(null, 2, 2);
		AppTestSupport.waitFor(() -> WeShopShopHomeView.getItems(home).size() == 9);
		assertEquals("Cakes", ((TextView) page.findViewById(R.id.weshop_home_category)).getText().toString());

		page.findViewById(R.id.weshop_home_call).performClick();
		Intent dial = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:057112345678", dial.getDataString());
	}

	@Test
	public void shopHomeSearchAsksForItsKeywordOnItsNextPage() throws Exception {
		JSONArray items = server.data.getJSONArray("Items");
		String saved = items.toString();
		// The copy's title does not contain the keyword. The exact count of 23 below therefore
		// holds only if page 2 is still filtered by it.
		items.put(new JSONObject(items.getJSONObject(0).toString()).put("ID", 124).put("Title", "Mooncake"));
		try {
			BaseActivity page = open(action(200013, "ShopID=1"));
			WeShopShopHomeView home = find(page.contentLayout, WeShopShopHomeView.class);
			AppTestSupport.waitFor(() -> WeShopShopHomeView.getAdapter(home) != null);
			EditText box = WeShopShopHomeView.getSearchBox(home);
			shadowOf(page).setCurrentFocus(box);
			box.setText("tea");
			box.onEditorAction(3);
			// Also waits for the search to end, so the next page is not asked for while the first
			// is still loading.
			AppTestSupport.waitFor(() -> WeShopShopHomeView.getItems(home).size() == 20 && !WeShopShopHomeView.isSearching(home));
			ListView list = WeShopShopHomeView.getListView(home);
			list.layout(0, 0, 480, 800);
			list.setSelection(9);
			AppTestSupport.waitFor(() -> WeShopShopHomeView.getItems(home).size() >= 23);
			// Waits for at least 23 and then checks for exactly 23, so too many items fails the
			// test instead of timing out.
			assertEquals(23, WeShopShopHomeView.getItems(home).size());
			assertTrue(WeShopShopHomeView.getListView(home).isLastPage);
		} finally {
			server.data.put("Items", new JSONArray(saved));
		}
	}

	@Test
	public void shopHomeOfAShopWithoutPhoneSaysSoAndUnknownShopsAndItemsAreRefused() throws Exception {
		BaseActivity page = open(action(200013, "ShopID=2"));
		page.findViewById(R.id.weshop_home_call).performClick();
		// Shop 2 has no phone, so a dialog says so and no dial intent is started.
		assertEquals(page.getString(R.string.nophone), lastDialog());
		assertEquals(null, shadowOf(page).getNextStartedActivity());

		BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
		HtmlModeController.open(from, action(200013, "ShopID=9"), null);
		// Unknown shop and item ids show the server's own messages. Action 281 with an unknown
		// source id shows the app's generic server error.
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && lastDialog().equals("No such shop"));
		HtmlModeController.open(from, action(200014, "ItemID=999"), null);
		AppTestSupport.waitFor(() -> lastDialog().equals("No such item"));
		ActionItem nearby = action(281, "");
		nearby.sourceId = "99";
		HtmlModeController.open(from, nearby, null);
		AppTestSupport.waitFor(() -> lastDialog().equals(from.getString(R.string.weshop_server_unknown_error)));
	}

	// Item detail

	@Test
	public void itemDetailPutsTheChosenOptionIntoTheCartAndBuysAfterLogin() throws Exception {
		BaseActivity page = open(action(200014, "ItemID=101"));
		WeShopDetailPageView detail = find(page.contentLayout, WeShopDetailPageView.class);
		assertEquals(2, WeShopDetailPageView.getGallery(detail).getAdapter().getCount());
		// Item 101 has two pictures. Its first option, sku 11, is chosen when the page opens.
		assertEquals(11, WeShopDetailPageView.getSkuId(detail));
		// Picks the option whose button id is 12, then asks for three of it.
		find(detail, android.widget.RadioGroup.class).check(12);
		WeShopDetailPageView.getBuyCountView(detail).setValue(3);
		page.findViewById(R.id.weshop_detail_add_cart).performClick();
		AppTestSupport.waitFor(() -> user.optJSONArray("Cart").length() == 1);
		JSONObject line = user.getJSONArray("Cart").getJSONObject(0);
		assertEquals("101", line.getString("ItemId"));
		assertEquals(3, line.getInt("Count"));
		// the cart's count is read again and the cart opens
		AppTestSupport.waitFor(() -> MyApplication.cartCount == 1);
		assertEquals("1", text(page.contentLayout, R.id.weshop_detail_cart));
		// Adding to the cart also starts the cart page, whose intent carries ShopCartListInfo.
		AppTestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertTrue(shadowOf(page).getNextStartedActivity().hasExtra("ShopCartListInfo"));

		// buying first opens the options, then (logged in, as checked when the page showed) buys
		View buy = page.findViewById(R.id.weshop_detail_buy);
		buy.performClick();
		// The first press only opens the option panel. The second press, made once the panel has
		// opened and the login status is known, buys.
		assertEquals(View.VISIBLE, WeShopDetailPageView.getExpandPanel(detail).getVisibility());
		AppTestSupport.waitFor(() -> !WeShopDetailPageView.isCollapsed(detail));
		AppTestSupport.waitFor(() -> MyApplication.loginStatus != null);
		find(detail, android.widget.RadioGroup.class).check(11);
		WeShopDetailPageView.getBuyCountView(detail).setValue(2);
		buy.performClick();
		// The second line is for the other option, so it does not merge into the first.
		AppTestSupport.waitFor(() -> user.optJSONArray("Cart").length() == 2);
		assertEquals(2, user.getJSONArray("Cart").getJSONObject(1).getInt("Count"));
		AppTestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		// the cart shows the two options of the item as two lines
		BaseActivity cart = Robolectric.buildActivity(BaseActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
		ListView shops = (ListView) cart.findViewById(R.id.cart_list);
		ViewGroup lines = (ViewGroup) shops.getAdapter().getView(0, null, shops).findViewById(R.id.cart_shop_items);
		assertEquals("Longjing tea  250 g  ", text(lines.getChildAt(0), R.id.cart_line_title));
		assertEquals("Longjing tea  100 g  ", text(lines.getChildAt(1), R.id.cart_line_title));
		// Empties the user's cart after the test.
		user.put("Cart", new JSONArray());
	}

	@Test
	public void itemDetailRefreshesLeaveNoThreadsBehind() throws Exception {
		BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
		HtmlModeController.open(from, action(200014, "ItemID=101"), null);
		AppTestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		ActivityController<BaseActivity> page = Robolectric.buildActivity(BaseActivity.class,
				shadowOf(from).getNextStartedActivity()).setup();
		WeShopDetailPageView detail = find(page.get().contentLayout, WeShopDetailPageView.class);
		// The thread count before the loop. The check after ten refreshes allows at most seven
		// more threads, so a refresh that left a thread behind each time fails.
		int threads = Thread.getAllStackTraces().size();
		// each return to the page reads the cart count again
		for (int i = 0; i < 10; i++) {
			page.pause().resume();
			// Each cart count task is waited out before the next pause, so tasks never overlap.
			AppTestSupport.waitFor(() -> WeShopDetailPageView.getCartCountTask(detail).getStatus() == AsyncTask.Status.FINISHED);
		}
		assertTrue(Thread.getAllStackTraces().size() < threads + 8);
		// closing the page ends its pictures' turning
		long turning = turningThreads();
		// Destroying the page must end exactly one thread running AutoScrollRunnable.
		page.pause().stop().destroy();
		AppTestSupport.waitFor(() -> turningThreads() == turning - 1);
	}

	private static long turningThreads() {
		// Counts live threads that have a frame of AutoScrollRunnable on their stack.
		return Thread.getAllStackTraces().values().stream().filter(trace -> Arrays.stream(trace)
				.anyMatch(frame -> frame.getClassName().equals(AutoScrollRunnable.class.getName()))).count();
	}

	@Test
	public void itemDetailRepliesAreAnsweredAndTheUsersOwnDeleted() throws Exception {
		BaseActivity page = open(action(200014, "ItemID=101"));
		WeShopDetailPageView detail = find(page.contentLayout, WeShopDetailPageView.class);
		// Tab 2 shows the replies, and item 101 has two of them.
		detail.setTab(2);
		ListView replies = WeShopDetailPageView.getReplyListView(detail);
		assertEquals(2, replies.getAdapter().getCount());
		View bob = replies.getAdapter().getView(0, null, replies);
		assertEquals("Agreed!", text(bob, R.id.weshop_reply_content));
		// Bob's reply is not the user's, so its delete button is hidden.
		assertEquals(View.GONE, bob.findViewById(R.id.weshop_reply_delete).getVisibility());

		// answering puts the writer's name in front; the answer joins the list at its top
		bob.findViewById(R.id.html_hide).performClick();
		EditText input = WeShopDetailPageView.getReplyInput(detail);
		assertEquals("@Bob:", input.getText().toString());
		input.append("me too");
		page.findViewById(R.id.weshop_detail_reply_send).performClick();
		AppTestSupport.waitFor(() -> replies.getAdapter().getCount() == 3);
		JSONObject stored = server.data.getJSONArray("Comments").getJSONObject(3);
		assertEquals("@Bob:me too", stored.getString("Content"));
		// The answer is the fourth stored comment, and its parent is Bob's reply with id 2.
		assertEquals(2, stored.getLong("ParentID"));

		// only the own reply may be deleted: it fades out and leaves the list
		replies.layout(0, 0, 480, 800);
		View mine = replies.getChildAt(0);
		assertEquals(View.VISIBLE, mine.findViewById(R.id.weshop_reply_delete).getVisibility());
		mine.findViewById(R.id.weshop_reply_delete).performClick();
		AppTestSupport.waitFor(() -> server.data.optJSONArray("Comments").length() == 3);
		// Advances the clock past the fade-out, so the row can leave the list.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
		AppTestSupport.waitFor(() -> replies.getAdapter().getCount() == 2);

		// the server refuses another's reply
		new DeleteReplyClickListener((DetailReplyAdapter) replies.getAdapter(),
				(ReplyItem) replies.getAdapter().getItem(0), 0).onClick(null);
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& lastDialog().equals("Only the writer may delete it"));
		assertEquals(2, replies.getAdapter().getCount());

		// an own reply scrolled out of sight before its deletion is answered still leaves the list
		input.setText("once more");
		page.findViewById(R.id.weshop_detail_reply_send).performClick();
		AppTestSupport.waitFor(() -> replies.getAdapter().getCount() == 3);
		replies.layout(0, 0, 480, 800);
		replies.getChildAt(0).findViewById(R.id.weshop_reply_delete).performClick();
		replies.setSelection(2);
		// Selecting row 2 and shrinking the list to one pixel tall scrolls the reply being deleted
		// out of sight before the server answers.
		replies.layout(0, 0, 480, 1);
		assertEquals(2, replies.getFirstVisiblePosition());
		AppTestSupport.waitFor(() -> server.data.optJSONArray("Comments").length() == 3);
		AppTestSupport.waitFor(() -> replies.getAdapter().getCount() == 2);
	}

	// Comments

	@Test
	public void commentsListAndSendAndAnEmptyCommentIsRefused() throws Exception {
		BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
		BaseActivity page = opened(from, action(200015, "&TargetType=2&TargetID=1"));
		WeShopCommentListView comments = find(page.contentLayout, WeShopCommentListView.class);
		AppTestSupport.waitFor(() -> WeShopCommentListView.getItems(comments).size() == 1);
		assertFalse(WeShopCommentListView.isShowingSelf(comments));

		page.findViewById(R.id.weshop_comment_send).performClick();
		// Sending with an empty box only shows a dialog.
		assertEquals(page.getString(R.string.weshop_comment_empty), lastDialog());

		EditText input = WeShopCommentListView.getCommentToSubmit(comments);
		input.setText("Lovely cakes");
		page.findViewById(R.id.weshop_comment_send).performClick();
		AppTestSupport.waitFor(() -> WeShopCommentListView.getItems(comments).size() == 2);
		assertEquals("Lovely cakes", ((ReplyItem) WeShopCommentListView.getItems(comments).get(0)).content);
		assertEquals("", input.getText().toString());

		// the switch shows the user's own comments only
		page.findViewById(R.id.weshop_comment_switch).performClick();
		AppTestSupport.waitFor(() -> WeShopCommentListView.isShowingSelf(comments));
		AppTestSupport.waitFor(() -> WeShopCommentListView.getItems(comments).size() == 1);
		assertEquals("Lovely cakes", ((ReplyItem) WeShopCommentListView.getItems(comments).get(0)).content);
	}

	@Test
	public void anEmptyCommentPageSaysSoAndARefusedOneClosesTheLoadingDialog() throws Exception {
		BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// Target 2 has no comments, so a toast says so once loading ends.
		BaseActivity page = opened(from, action(200015, "&TargetType=2&TargetID=2"));
		WeShopCommentListView comments = find(page.contentLayout, WeShopCommentListView.class);
		AppTestSupport.waitFor(() -> !WeShopCommentListView.getProgressDialog(comments).isShowing());
		assertEquals(page.getString(R.string.weshop_no_comments), ShadowToast.getTextOfLatestToast());

		// logged out, the own comments are refused
		ServerConfig.loginString = "";
		page.findViewById(R.id.weshop_comment_switch).performClick();
		AppTestSupport.waitFor(() -> !WeShopCommentListView.getProgressDialog(comments).isShowing());
		assertEquals(0, WeShopCommentListView.getItems(comments).size());
	}

	// Nearby shops

	private static BaseActivity nearby() throws Exception {
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(22.54);
		fix.setLongitude(114.05);
		// Sets a network fix before the page opens, so the shops are measured from this point.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(fix);
		return open(action(280, ""));
	}

	private static ArrayList<String> shopNames(WeShopAroundView around) {
		ArrayList<String> names = new ArrayList<String>();
		// getShops holds untyped objects, each of them a ShopInfo.
		for (Object shop : WeShopAroundView.getShops(around)) {
			names.add(((ShopInfo) shop).name);
		}
		return names;
	}

	@Test
	public void nearbyShopsListNearestFirstByCategoryAndName() throws Exception {
		BaseActivity page = nearby();
		WeShopAroundView around = find(page.contentLayout, WeShopAroundView.class);
		ListView list = WeShopAroundView.getShopListView(around);
		assertEquals(Arrays.asList("Noodle House", "Quick Laundry", "Dumpling Corner", "Tea Garden"), shopNames(around));
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("0.2km", text(first, R.id.aroundshopitemdistance));
		assertEquals(View.VISIBLE, first.findViewById(R.id.aroundshopitemtitle).getVisibility());
		View second = list.getAdapter().getView(1, null, list);
		// Only the first shop shows the discount badge, so row 1 has it hidden.
		assertEquals(View.INVISIBLE, second.findViewById(R.id.aroundshopitemtitle).getVisibility());
		// a recycled row shows the discount badge again
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, second, list).findViewById(R.id.aroundshopitemtitle).getVisibility());

		// Keeps the current result to see when the category choice replaces it.
		ShopListResponse shown = WeShopAroundView.getAroundResult(around);
		((ListView) WeShopAroundView.getCategoryPopup().getContentView()).performItemClick(null, 0, 0);
		// the shops fetched in the background change the list only on the UI thread, where it learns of them
		for (int i = 0; i < 250 && WeShopAroundView.getAroundResult(around) == shown; i++) {
			Thread.sleep(20);
		}
		Thread.sleep(100);
		// After a short pause, the list's count must equal its adapter's. This does not hold if
		// the adapter's data changed without the list being told.
		assertEquals(list.getCount(), list.getAdapter().getCount());
		AppTestSupport.waitFor(() -> WeShopAroundView.getShops(around).size() == 3);
		// Category 0 is Food, which has three shops.
		assertEquals("Food", WeShopAroundView.getCategoryText(around).getText().toString());
		EditText key = WeShopAroundView.getSearchKey(around);
		key.setText("dump");
		key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		AppTestSupport.waitFor(() -> shopNames(around).equals(Arrays.asList("Dumpling Corner")));
		assertEquals(1, list.getAdapter().getCount());
		// emptying the box lists the category's shops again
		key.setText("");
		// Emptying the box lists the shops again, and the counts agree at once.
		assertEquals(list.getCount(), list.getAdapter().getCount());
		AppTestSupport.waitFor(() -> WeShopAroundView.getShops(around).size() == 3);
	}

	@Test
	public void nearbyShopsLoadTheNextPageAtTheListsEnd() throws Exception {
		JSONArray shops = server.data.getJSONArray("NearbyShops");
		String saved = shops.toString();
		for (int i = 0; i < 8; i++) {
			// Eight copies of shop 3 with ids 40 to 47 make twelve shops: ten on page 1 and two on
			// page 2.
			shops.put(new JSONObject(shops.getJSONObject(3).toString()).put("ID", 40 + i).put("Name", "Stall " + i));
		}
		try {
			WeShopAroundView around = find(nearby().contentLayout, WeShopAroundView.class);
			assertEquals(10, WeShopAroundView.getShops(around).size());
			ListView list = WeShopAroundView.getShopListView(around);
			list.layout(0, 0, 480, 300);
			// without the server the next page fails; it loads when the list's end is reached again
			AppTestSupport.setServerUrl("http://127.0.0.1:1");
			list.setSelection(9);
			AppTestSupport.waitFor(() -> WeShopAroundView.getScrollLastId(around) > 0);
			// The failed load must leave the page at 1 and not loading, so a later end of the list
			// can ask again.
			AppTestSupport.waitFor(() -> WeShopAroundView.getPage(around) == 1 && !WeShopAroundView.isLoading(around));
			AppTestSupport.setServerUrl(server.url());
			list.layout(0, 0, 480, 400);
			list.setSelection(9);
			AppTestSupport.waitFor(() -> WeShopAroundView.getShops(around).size() == 12);
			assertEquals(2, WeShopAroundView.getPage(around));
			// The last of the twelve is the original Tea Garden, after the eight copies.
			assertEquals("Tea Garden", ((ShopInfo) WeShopAroundView.getShops(around).get(11)).name);
		} finally {
			server.data.put("NearbyShops", new JSONArray(saved));
		}
	}

	@Test
	public void aNearbyShopShowsItsDetailAndTheCityPickerChoosesADistrict() throws Exception {
		BaseActivity page = nearby();
		WeShopAroundView around = find(page.contentLayout, WeShopAroundView.class);
		WeShopAroundView.getShopListView(around).performItemClick(null, 0, 0);
		BaseActivity shop = opened(page, null);
		assertEquals("Noodle House", shop.titleText.getText().toString());
		shop.findViewById(R.id.weshop_around_detail_phone).performClick();
		// The shop's phone button dials its number.
		assertEquals("tel:075588880001", shadowOf(shop).getNextStartedActivity().getDataString());

		// the picker goes down from province to city to district; the district's shops list
		JSONArray places = server.data.getJSONArray("Cities");
		// A province with no cities under it, used for the warning below and removed right after.
		places.put(new JSONObject().put("ID", 30).put("Name", "Hainan").put("ParentID", 1));
		page.findViewById(R.id.weshop_around_city).performClick();
		BaseActivity level0 = opened(page, null);
		ListView cities = find(level0.contentLayout, ListView.class);
		// a province without cities only warns
		cities.getAdapter().getView(2, null, cities).performClick();
		assertEquals(level0.getString(R.string.weshop_city_alert), shadowOf(AppTestSupport.dialogAfter(null)).getMessage().toString());
		places.remove(places.length() - 1);
		cities.getAdapter().getView(0, null, cities).performClick();
		BaseActivity level1 = opened(level0, null);
		cities = find(level1.contentLayout, ListView.class);
		assertEquals(3, cities.getAdapter().getCount());
		cities.getAdapter().getView(2, null, cities).performClick();
		BaseActivity level2 = opened(level1, null);
		cities = find(level2.contentLayout, ListView.class);
		assertEquals("Nanshan", ((CityItem) cities.getAdapter().getItem(2)).name);
		cities.getAdapter().getView(2, null, cities).performClick();
		// Choosing a district finishes the last level with result 10000 and the choice.
		assertTrue(level2.isFinishing());
		assertEquals(10000, shadowOf(level2).getResultCode());
		Intent chosen = shadowOf(level2).getResultIntent();
		// The result is passed up by hand with request code 60234, first to the city level, which
		// finishes in turn, and then to the nearby page.
		shadowOf(level1).callOnActivityResult(60234, 10000, chosen);
		assertTrue(level1.isFinishing());
		shadowOf(page).callOnActivityResult(60234, 10000, chosen);
		AppTestSupport.waitFor(() -> shopNames(around).equals(Arrays.asList("Noodle House", "Quick Laundry", "Dumpling Corner")));
		// The chosen district's name replaces the category text, and its three shops are listed.
		assertEquals("Nanshan", WeShopAroundView.getCategoryText(around).getText().toString());
	}

	// Albums

	@Test
	public void itemPicturesOpenInTheAlbumThatASwipeFromTheFirstCloses() throws Exception {
		BaseActivity page = open(action(200014, "ItemID=101"));
		WeShopDetailPageView detail = find(page.contentLayout, WeShopDetailPageView.class);
		Gallery pictures = WeShopDetailPageView.getGallery(detail);
		// Touching picture 1 opens the album. Its title counts from 1.
		pictures.performItemClick(null, 1, 1);
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, shadowOf(page).getNextStartedActivity()).setup()
				.get();
		assertEquals("1/2", text(album.contentLayout, R.id.album_title));
		Gallery gallery = (Gallery) album.findViewById(R.id.gallery);
		// Selection changes are fed to the gallery's listener directly.
		gallery.getOnItemSelectedListener().onItemSelected(gallery, null, 1, 1);
		assertEquals("2/2", text(album.contentLayout, R.id.album_title));
		swipe(album);
		assertFalse(album.isFinishing());
		gallery.getOnItemSelectedListener().onItemSelected(gallery, null, 0, 0);
		swipe(album);
		// The swipe closes the album only while the first picture is shown.
		assertTrue(album.isFinishing());

		// an empty picture path still gets its place in the album
		AlbumActivity blank = Robolectric.buildActivity(AlbumActivity.class,
				new Intent(page, AlbumActivity.class).putExtra("piclist", new String[] { "/img/item1_a.png", "" })).setup().get();
		assertFalse(blank.isFinishing());
		Gallery blanks = (Gallery) blank.findViewById(R.id.gallery);
		// The empty path still gets a view, and the album does not close.
		assertNotNull(blanks.getAdapter().getView(1, null, blanks));
	}

	private static void swipe(AlbumActivity album) {
		// Down at x 10 and up 50 ms later at x 300, with y moving only 10: a rightward horizontal
		// swipe.
		album.contentLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
		album.contentLayout.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 300, 110, 0));
	}

	@Test
	public void thePicturePickerPicksPhotosOfAnAlbumAndHandsThemBack() throws Exception {
		// Serves the fake pictures under the media store authority, so the picker's queries read
		// them.
		Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class,
				new Intent().putExtra("ActionItem", action(200007, ""))).setup().get();
		ListView albums = find(page.contentLayout, ListView.class);
		assertEquals(2, albums.getAdapter().getCount());
		View camera = albums.getAdapter().getView(0, null, albums);
		// Three pictures make two albums: Camera with two pictures and Downloads with one.
		assertEquals("Camera(2)", text(camera, R.id.ablum_cover_title));
		camera.performClick();
		WeShopAlbumView view = find(page.contentLayout, WeShopAlbumView.class);
		GridView photos = WeShopAlbumView.getPhotoGrid(view);
		// The Camera grid has three cells: the camera tile at position 0 and its two photos.
		assertEquals(3, photos.getAdapter().getCount());
		View photo = photos.getAdapter().getView(2, null, photos);
		photo.findViewById(R.id.ablum_photo).performClick();
		assertEquals("1/9", WeShopAlbumView.getCountView(view).getText().toString());
		photo.findViewById(R.id.ablum_photo).performClick();
		assertEquals("0/9", WeShopAlbumView.getCountView(view).getText().toString());
		// Each touch toggles the pick, and the count shows what is picked out of at most nine.
		photo.findViewById(R.id.ablum_photo).performClick();
		// a picked photo shows below; its touch drops it
		assertEquals(1, WeShopAlbumView.getSelectedAdapter(view).getCount());
		WeShopAlbumView.getSelectedAdapter(view).getView(0, null, null).performClick();
		assertEquals("0/9", WeShopAlbumView.getCountView(view).getText().toString());
		// Dropping a photo from the picked strip also clears its state in the album.
		assertEquals(Boolean.FALSE, WeShopAlbumView.getCurrentAlbum(view).selectedStates.get(2));
		photos.getAdapter().getView(2, null, photos).findViewById(R.id.ablum_photo).performClick();
		assertEquals("1/9", WeShopAlbumView.getCountView(view).getText().toString());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		photos.getAdapter().getView(0, null, photos).findViewById(R.id.ablum_photo).performClick();
		ShadowActivity.IntentForResult capture = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		// With storage mounted, cell 0 starts the camera with request code 50001.
		assertEquals(50001, capture.requestCode);

		page.findViewById(R.id.weshop_album_confirm).performClick();
		// Confirming finishes the page with result code 50000 and the picked pictures under
		// SelectedPics.
		assertEquals(50000, shadowOf(page).getResultCode());
		ArrayList<PicItem> picked = shadowOf(page).getResultIntent().getParcelableArrayListExtra("SelectedPics");
		assertEquals(2, picked.size());
		assertEquals("6", picked.get(0).id);
	}

	@Test
	public void aTakenPhotoJoinsThePickAndAFailedOneClosesTheLoadingDialog() throws Exception {
		Robolectric.setupContentProvider(StoredPictures.class, MediaStore.AUTHORITY);
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class,
				new Intent().putExtra("ActionItem", action(200007, ""))).setup().get();
		ListView albums = find(page.contentLayout, ListView.class);
		albums.getAdapter().getView(0, null, albums).performClick();
		WeShopAlbumView view = find(page.contentLayout, WeShopAlbumView.class);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		WeShopAlbumView.getPhotoGrid(view).getAdapter().getView(0, null, null).findViewById(R.id.ablum_photo).performClick();
		Intent capture = shadowOf(page).getNextStartedActivityForResult().intent;

		// the camera wrote nothing: a message, and the loading dialog goes
		shadowOf(page).receiveResult(capture, Activity.RESULT_OK, new Intent());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(WeShopAlbumView.getProgressDialog(view).isShowing());
		assertEquals("0/9", WeShopAlbumView.getCountView(view).getText().toString());

		// a photo is stored, handed to the media scanner and picked first
		shadowOf(page.getContentResolver()).registerOutputStream(
				ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 8), new ByteArrayOutputStream());
		try (FileOutputStream out = new FileOutputStream(WeShopAlbumView.getCameraPath(view))) {
			// Writes a small JPEG where the camera would have written it.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(page).receiveResult(capture, Activity.RESULT_OK, new Intent());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(WeShopAlbumView.getProgressDialog(view).isShowing());
		assertEquals("1/9", WeShopAlbumView.getCountView(view).getText().toString());
		assertEquals("8", ((PicItem) WeShopAlbumView.getSelectedPics(view).get(0)).id);
		java.util.List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The last broadcast asks the media scanner to scan the new file.
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.get(sent.size() - 1).getAction());
	}

	/** The phone's pictures, which also keeps a new one as picture 8. */
	public static class StoredPictures extends Pictures {
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return ContentUris.withAppendedId(uri, 8);
		}
	}

	/** The phone's pictures: two in the camera's album, one in another. */
	public static class Pictures extends HostTest.MediaScanner {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "bucket_display_name" });
			cursor.addRow(new Object[] { 5, "Camera" });
			cursor.addRow(new Object[] { 6, "Camera" });
			cursor.addRow(new Object[] { 7, "Downloads" });
			return cursor;
		}
	}
}
