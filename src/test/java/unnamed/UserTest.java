/*
 * Robolectric tests for the account pages: phone login, the user's info page, another user's home
 * page, the receiver address list with its add, detail and edit pages, and the coupon list. Each
 * test runs against the local test server from AppTestSupport, whose shared JSON `data` and stored
 * `user` record it changes before acting and reads after, to check what the server got. Pages are
 * opened the way the app opens them, by passing an ActionItem to HtmlModeController. Each started
 * intent is then taken from the shadow and built into a real activity. The helpers wait on the
 * server, toasts and dialogs because requests finish on background threads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.MyApplication;
import cn.ralrotra.client3063901.MyCouponActivity;
import cn.ralrotra.client3063901.OptionListActivity;
import cn.ralrotra.client3063901.R;

/**
 * The server's shared JSON and the stored user are set up fresh for each test in setUp; statics
 * the app keeps are cleared in tearDown.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTest {
	/**
	 * Server-side state as a live JSONObject: tests edit it to change what the server answers, and
	 * read it to see what requests did.
	 */
	private JSONObject data;
	/**
	 * The login record the server holds for the signed-in user; tests add orders, receivers and
	 * coupons here and check them after requests.
	 */
	private JSONObject user;
	/**
	 * A plain page used only as the starting point for actions, so that the first started intent
	 * can be read from it.
	 */
	private BaseActivity from;

	@Before
	public void setUp() throws Exception {
		// The server is started before any page is built so the first request on create already
		// has somewhere to go.
		data = AppTestSupport.startServer().data;
		user = AppTestSupport.storedLogin();
		// Set before any page is built so that every request the pages make carries this user's
		// login.
		ServerConfig.loginString = user.getString("LoginStr");
		// the code button counts down for a minute: its task must not hold up the others
		ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
		// `setup()` runs create, start and resume, giving a live activity that can start others.
		from = Robolectric.buildActivity(BaseActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		// These statics outlive the test instance, so a login or source id set by one test would
		// otherwise carry into the next.
		MyApplication.userInfo = null;
		MyApplication.firstSourceId = "";
	}

	/**
	 * Builds the ActionItem that HtmlModeController reads; the type picks the page, and the param
	 * is appended as given (for example "&hpUid=4242").
	 */
	private static ActionItem action(int type, String param) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.actionParam = param;
		return item;
	}

	/** The intent that the activity started next, once it has. */
	private static Intent started(Activity activity) throws Exception {
		// Peeks first so the wait does not consume the intent, then takes it. Each call removes
		// one intent, so calls must follow the order in which the page starts them.
		AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static <T extends Activity> T build(Class<T> type, Intent intent) {
		// Main looper tasks posted during create and resume are run here so that views filled by
		// posted work are ready when the test reads them.
		T page = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return page;
	}

	/** Opens the action from a page as the app does and builds the page it opens. */
	private BaseActivity open(int type, String param) throws Exception {
		// A null third argument is passed as the app's own openers are not shown here; only the
		// started intent matters to the tests.
		HtmlModeController.open(from, action(type, param), null);
		return build(BaseActivity.class, started(from));
	}

	private static void type(Activity page, int id, String text) {
		((EditText) page.findViewById(id)).setText(text);
	}

	/**
	 * Fails with a ClassCastException if the id is not a TextView or subclass, and with a
	 * NullPointerException if the page lacks the id.
	 */
	private static String text(Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static void waitForToast(String text) throws Exception {
		// Compares against the latest toast only, so an earlier toast with the same text does not
		// end the wait unless no other toast came since.
		AppTestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static AlertDialog newDialog(AlertDialog previous) throws Exception {
		// ProgressDialog is an AlertDialog subclass, so it is excluded here; otherwise a loading
		// spinner shown during a request would be returned in place of the answer dialog. Passing
		// null as `previous` accepts any dialog.
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog() != previous
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Index is the child position within that ViewGroup; null comes back when the index is out of
	 * range.
	 */
	private static View child(Activity page, int id, int index) {
		return ((ViewGroup) page.findViewById(id)).getChildAt(index);
	}

	/**
	 * Uses the shadow's record of the message set on the dialog, since AlertDialog has no public
	 * getter for it.
	 */
	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void phoneLoginSendsCodeThatCountsDownAndLogsInWithIt() throws Exception {
		// Sending the code stores it on the server under the number, which is how the test learns
		// the code to type; the button then counts down and stays disabled.
		BaseActivity page = open(200011, "");
		type(page, R.id.weshop_login_phone, "13800138000");
		TextView send = (TextView) page.findViewById(R.id.weshop_login_send_code);
		send.performClick();
		AppTestSupport.waitFor(() -> data.optJSONObject("PhoneCodes").has("13800138000"));
		AppTestSupport.waitFor(() -> send.getText().toString().matches("Again in \\d+ s"));
		assertFalse(send.isEnabled());
		type(page, R.id.weshop_login_code, data.getJSONObject("PhoneCodes").getString("13800138000"));
		page.findViewById(R.id.weshop_login_submit).performClick();
		AppTestSupport.waitFor(page::isFinishing);
		assertEquals("Logged in", ShadowToast.getTextOfLatestToast());
		assertEquals("13800138000", MyApplication.userInfo.phone);
		assertTrue(user.getBoolean("IsLogin"));
		// A used code is removed on the server, so the same code cannot log in twice.
		assertFalse(data.getJSONObject("PhoneCodes").has("13800138000"));
	}

	@Test
	public void phoneLoginRefusesMissingOrWrongNumberAndCode() throws Exception {
		// The checks run from cheapest to dearest: the local number checks happen before any
		// request, so no code is stored for a missing or short number.
		BaseActivity page = open(200011, "");
		View send = page.findViewById(R.id.weshop_login_send_code);
		send.performClick();
		assertEquals(page.getString(R.string.weshop_login_phone_empty), ShadowToast.getTextOfLatestToast());
		// Ten digits, one short of the eleven in the valid number, so the length check is what
		// refuses it.
		type(page, R.id.weshop_login_phone, "1380013800");
		send.performClick();
		assertEquals(page.getString(R.string.weshop_login_phone_wrong), ShadowToast.getTextOfLatestToast());
		assertEquals(0, data.getJSONObject("PhoneCodes").length());
		type(page, R.id.weshop_login_phone, "");
		page.findViewById(R.id.weshop_login_submit).performClick();
		waitForToast("Enter the mobile number");
		type(page, R.id.weshop_login_phone, "13800138000");
		page.findViewById(R.id.weshop_login_submit).performClick();
		waitForToast("Enter the code");
		type(page, R.id.weshop_login_code, "1");
		page.findViewById(R.id.weshop_login_submit).performClick();
		waitForToast("Wrong code");
		// without the server the user is told so
		AppTestSupport.setServerUrl("http://127.0.0.1:1");
		page.findViewById(R.id.weshop_login_submit).performClick();
		waitForToast(page.getString(R.string.network_error));
		// Restored before the last checks so later requests in this test reach the server again.
		AppTestSupport.setServerUrl(AppTestSupport.server.url());
		assertFalse(page.isFinishing());
		// This control only toasts on this page, and no login has been stored by any of the failed
		// attempts above.
		page.findViewById(R.id.weshop_login_first).performClick();
		assertEquals(page.getString(R.string.weshop_login_no_page), ShadowToast.getTextOfLatestToast());
		assertNull(MyApplication.userInfo);
	}

	@Test
	public void userInfoShowsTheUserOrdersByStateEntriesAndSection() throws Exception {
		// Four orders in states 3, 3, 5 and 8; the assertions below expect two in the first badge,
		// none (badge hidden) in the second, and one each in the third and fifth.
		JSONArray orders = new JSONArray();
		int[] states = { 3, 3, 5, 8 };
		for (int i = 0; i < states.length; i++) {
			orders.put(new JSONObject().put("TID", 500 + i).put("State", states[i]).put("ShopName", "Tea shop")
					.put("Items", new JSONArray()));
		}
		user.put("UserName", "hana").put("Phone", "13900139000").put("Score", 250).put("Orders", orders);
		// The user's fields are set on the server before the page opens, since the page reads them
		// when it loads.
		BaseActivity page = open(200010, "1");
		assertEquals("hana", text(page, R.id.weshop_userinfo_name));
		assertEquals("Level 3", text(page, R.id.weshop_userinfo_level));
		// The badges are filled only after the orders request ends, which the hidden progress view
		// marks.
		AppTestSupport.waitFor(() -> page.findViewById(R.id.weshop_userinfo_progress).getVisibility() == View.GONE);
		assertEquals("2", text(page, R.id.weshop_userinfo_badge1));
		assertEquals(View.GONE, page.findViewById(R.id.weshop_userinfo_badge2).getVisibility());
		assertEquals("1", text(page, R.id.weshop_userinfo_badge3));
		assertEquals("1", text(page, R.id.weshop_userinfo_badge5));
		AppTestSupport.waitFor(() -> ((android.widget.ProgressBar) page.findViewById(R.id.weshop_userinfo_level_bar)).getProgress() == 50);
		// an order state opens its orders (232) for a result, which counts the orders anew
		page.findViewById(R.id.weshop_userinfo_order_pay).performClick();
		Intent byState = started(page);
		assertTrue(byState.hasExtra("Order"));
		assertEquals(232, ((ActionItem) byState.getSerializableExtra("ActionItem")).actionType);
		page.findViewById(R.id.weshop_userinfo_options).performClick();
		Intent options = started(page);
		assertEquals(OptionListActivity.class.getName(), options.getComponent().getClassName());
		assertTrue(options.getBooleanExtra("HideAccount", false));
		// With one state-3 order removed, the reload after the options result should drop the
		// first badge from 2 to 1, proving the result triggers a fresh count.
		orders.remove(0);
		shadowOf(page).receiveResult(options, Activity.RESULT_OK, null);
		AppTestSupport.waitFor(() -> text(page, R.id.weshop_userinfo_badge1).equals("1"));
		// the listed entries open their pages: the addresses load first
		child(page, R.id.weshop_userinfo_items, 1).performClick();
		assertEquals(210, ((ActionItem) started(page).getSerializableExtra("ActionItem")).actionType);
		// a friend's dynamic opens its first product
		child(page, R.id.weshop_userinfo_section, 1).performClick();
		assertTrue(started(page).hasExtra("ApiFormShowList"));
		// back from a user's home page (200009) the user's info loads anew
		child(page, R.id.weshop_userinfo_items, 0).performClick();
		assertTrue(started(page).hasExtra("HomePage"));
		// The section JSON is saved as a string and put back below, so the changed title does not
		// leak into later tests sharing the server data.
		String section = data.getJSONObject("UserInfoSection").toString();
		data.getJSONObject("UserInfoSection").put("Title", "News of friends");
		// Any OK result from the options page reloads the info, which is how the new section title
		// gets in.
		page.findViewById(R.id.weshop_userinfo_options).performClick();
		shadowOf(page).receiveResult(started(page), Activity.RESULT_OK, null);
		AppTestSupport.waitFor(() -> ((TextView) child(page, R.id.weshop_userinfo_section, 0)).getText().toString()
				.equals("News of friends"));
		data.put("UserInfoSection", new JSONObject(section));
		assertTrue(((android.widget.ImageView) page.findViewById(R.id.weshop_userinfo_avatar)).getDrawable() != null);
		// a logout in the options closes the page
		page.findViewById(R.id.weshop_userinfo_options).performClick();
		// This result code with the `isFromUserInfo` extra is what the page treats as a logout, so
		// it finishes instead of reloading.
		shadowOf(page).receiveResult(started(page), 10099, new Intent().putExtra("isFromUserInfo", true));
		assertTrue(page.isFinishing());
	}

	@Test
	public void homePageShowsItsUserAndProductsOpensThemAndShares() throws Exception {
		// A second stored login is made to own the home page; its ID is what `hpUid` asks for.
		JSONObject owner = AppTestSupport.storedLogin().put("UserName", "ivy").put("ID", 4242);
		// Re-applies the setUp user's login so the page is viewed as that user and not as the
		// owner just stored.
		ServerConfig.loginString = user.getString("LoginStr");
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class,
				launched(200009, "&hpUid=4242")).setup();
		BaseActivity page = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) page.findViewById(R.id.pc_list);
		// Three products shown two to a row give two rows, plus the header at position 0, for
		// three in all.
		assertEquals(3, list.getAdapter().getCount());
		View header = list.getAdapter().getView(0, null, list);
		assertEquals("ivy", ((TextView) header.findViewById(R.id.pc_name)).getText().toString());
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("Tea cups", ((TextView) row.findViewById(R.id.pc_item_one_title)).getText().toString());
		// The second row holds the third product alone, so its second slot is hidden but keeps its
		// space (INVISIBLE, not GONE).
		assertEquals(View.INVISIBLE, row.findViewById(R.id.pc_item_two).getVisibility());
		row.findViewById(R.id.pc_item_one).performClick();
		assertTrue(started(page).hasExtra("ApiFormShowList"));
		// back on the page it loads its sharing text anew
		owner.put("UserName", "ivy2");
		// Resuming reloads the page, so the changed owner name is what the share text must carry
		// afterwards.
		controller.pause().resume();
		AppTestSupport.waitFor(() -> text(page, R.id.pc_refresh_time).equals("Refreshed 0"));
		AppTestSupport.waitFor(() -> page.findViewById(R.id.pc_loading).getVisibility() == View.GONE);
		page.findViewById(R.id.pc_share).performClick();
		// The share starts a chooser; the send intent it wraps sits in EXTRA_INTENT, and its text
		// is checked.
		Intent share = started(page).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("ivy2 shares 3 products", share.getStringExtra(Intent.EXTRA_TEXT));
		// Saved so that newDialog waits for the dialog of the unknown-user open, not one already
		// on screen.
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		// No stored user has ID 999, so the open shows a dialog and no page.
		HtmlModeController.open(from, action(200009, "&hpUid=999"), null);
		assertEquals("No such user", message(newDialog(shown)));
	}

	/** The intent that opening the action from a page starts. */
	private Intent launched(int type, String param) throws Exception {
		// Unlike open, this only returns the intent, so the caller can build the activity through
		// its own controller.
		HtmlModeController.open(from, action(type, param), null);
		return started(from);
	}

	/** The picker's answer: province, city and district as the server lists them. */
	private static Intent picked(BaseActivity addPage, int... ids) throws Exception {
		// Walks the picker levels from the top: parent starts at 1, each id is looked up among the
		// children of the id before it. For example, ids 10, 11, 111 query parent 1 for 10, then
		// parent 10 for 11, then 11 for 111. An id not found among its parent's children adds
		// nothing, but the next level is still looked up under it.
		ArrayList<CityItem> chosen = new ArrayList<CityItem>();
		int parent = 1;
		for (int id : ids) {
			for (Object city : ApiClient.getCityList(addPage, parent).items) {
				if (((CityItem) city).cityId == id) {
					chosen.add((CityItem) city);
				}
			}
			parent = id;
		}
		return new Intent().putParcelableArrayListExtra("preCity", chosen);
	}

	/** Lets the address list take a result, as its host passes it on. */
	private static void result(BaseActivity list, int resultCode) {
		((ActivityResultCallback) list.contentLayout.getChildAt(0)).onActivityResult(60234, resultCode, null);
	}

	@Test
	public void addressesAreAddedWithThePickerChosenChangedAndMadeDefault() throws Exception {
		// Starts with no receivers, so the list is empty and the add page is told it is the first
		// address.
		BaseActivity list = open(210, "");
		ListView rows = (ListView) list.findViewById(R.id.address_list);
		assertEquals(0, rows.getAdapter().getCount());
		list.findViewById(R.id.address_add).performClick();
		Intent addIntent = started(list);
		assertTrue(addIntent.getBooleanExtra("IsFirst", false));
		BaseActivity add = build(BaseActivity.class, addIntent);
		add.findViewById(R.id.address_region).performClick();
		Intent picker = started(add);
		assertEquals(200005, ((ActionItem) picker.getSerializableExtra("ActionItem")).actionType);
		// The picker is handed the top-level list already loaded, two entries here, so it does not
		// fetch them again.
		assertEquals(2, ((CityListResult) picker.getSerializableExtra("cityListInfo")).items.size());
		// Feeds the picker's answer back to the add page with the result code it listens for; the
		// three picks fill province, city and district.
		shadowOf(add).receiveResult(picker, 10000, picked(add, 10, 11, 111));
		assertEquals("Guangzhou", text(add, R.id.address_city));
		type(add, R.id.address_street, "1 Pearl Road");
		type(add, R.id.address_name, "Eve");
		type(add, R.id.address_mobile, "13700137000");
		type(add, R.id.address_postcode, "510000");
		add.findViewById(R.id.address_save).performClick();
		AppTestSupport.waitFor(add::isFinishing);
		// The add page finishes with this code and the saved receiver in its result, whose id
		// matches the one the server stored.
		assertEquals(10003, shadowOf(add).getResultCode());
		JSONObject stored = user.getJSONArray("Receivers").getJSONObject(0);
		// The server joins province, city, district and street with single spaces; the first
		// address is made default.
		assertEquals("Guangdong Guangzhou Tianhe 1 Pearl Road", stored.getString("Address"));
		assertTrue(stored.getBoolean("IsDefault"));
		ReceiverAddressData added = (ReceiverAddressData) shadowOf(add).getResultIntent().getSerializableExtra("ReceiverInfo");
		assertEquals(stored.getInt("ReceiverID"), added.id);
		// Hands the add page's result to the list as the system would, which makes the list reload
		// from the server.
		shadowOf(list).receiveResult(addIntent, 10003, shadowOf(add).getResultIntent());
		AppTestSupport.waitFor(() -> rows.getAdapter().getCount() == 1);
		// a second address, changed through its page, then made the default one
		receiversAdd(add, 20, 21, 211, "9 Lake Road");
		result(list, 10003);
		AppTestSupport.waitFor(() -> rows.getAdapter().getCount() == 2);
		View second = rows.getAdapter().getView(1, null, rows);
		assertEquals(View.GONE, second.findViewById(R.id.receiver_default_text).getVisibility());
		second.findViewById(R.id.receiver_edit).performClick();
		// The row's edit control opens a detail page, whose own edit control opens the edit page
		// filled from the stored receiver.
		BaseActivity detail = build(BaseActivity.class, started(list));
		detail.findViewById(R.id.receiver_edit).performClick();
		Intent editIntent = started(detail);
		BaseActivity edit = build(BaseActivity.class, editIntent);
		assertEquals("Hangzhou", text(edit, R.id.address_city));
		type(edit, R.id.address_street, "10 Lake Road");
		edit.findViewById(R.id.address_save).performClick();
		AppTestSupport.waitFor(edit::isFinishing);
		assertEquals("Zhejiang Hangzhou Xihu 10 Lake Road", user.getJSONArray("Receivers").getJSONObject(1).getString("Address"));
		// The detail page passes the edit page's result code up as its own, so the list can tell
		// an edit happened.
		shadowOf(detail).receiveResult(editIntent, 10001, shadowOf(edit).getResultIntent());
		assertEquals(10001, shadowOf(detail).getResultCode());
		// A fresh detail page is built from the stored, edited receiver, since the earlier one
		// still holds the old data.
		detail = build(BaseActivity.class, new Intent(from, BaseActivity.class).putExtra("ActionItem", action(200004, ""))
				.putExtra("ReceiverInfo", new ReceiverAddressData(user.getJSONArray("Receivers").getJSONObject(1))));
		detail.findViewById(R.id.address_set_default).performClick();
		// Copied to a final local because `detail` is reassigned above and so cannot be used in
		// the lambda.
		BaseActivity finished = detail;
		AppTestSupport.waitFor(finished::isFinishing);
		// Making the second address default clears the flag on the first, so only one stays
		// default.
		assertFalse(user.getJSONArray("Receivers").getJSONObject(0).getBoolean("IsDefault"));
		assertTrue(user.getJSONArray("Receivers").getJSONObject(1).getBoolean("IsDefault"));
		// the order's address is chosen from the list
		result(list, 10001);
		AppTestSupport.waitFor(() -> rows.getAdapter().getView(1, null, rows).findViewById(R.id.receiver_default_text)
				.getVisibility() == View.VISIBLE);
		// Choosing a row ends the list with a result that carries the chosen receiver, for the
		// order page to use.
		rows.getAdapter().getView(1, null, rows).findViewById(R.id.receiver_selectarea).performClick();
		assertEquals(10002, shadowOf(list).getResultCode());
		assertEquals("10 Lake Road", ((ReceiverAddressData) shadowOf(list).getResultIntent().getSerializableExtra("ReceiverInfo")).street);
	}

	/** Adds an address as the server is asked by the add page. */
	private static void receiversAdd(Activity context, int province, int city, int district, String street) throws Exception {
		// Spaces in the street become '+' as form encoding needs; the other fields are fixed test
		// values and IsDefault is false so the first address keeps the default.
		HttpClient.request(context, ServerConfig.getServerUrl(context, "") + "/weshop/user/WsReceiverAdd.json?Province=" + province
				+ "&City=" + city + "&District=" + district + "&postCode=310000&address=" + street.replace(" ", "+")
				+ "&receiverName=Fay&mobileNumber=13600136000&IsDefault=false" + ServerConfig.getCommonParams(context), 0, false, false);
	}

	@Test
	public void newAddressRefusesEachMissingFieldWithItsMessage() throws Exception {
		// Built directly from an intent rather than through the list, since only the add page's
		// own checks are tested.
		BaseActivity add = build(BaseActivity.class, new Intent(from, BaseActivity.class).putExtra("ActionItem", action(211, ""))
				.putExtra("IsFirst", true));
		View save = add.findViewById(R.id.address_save);
		// With nothing filled, the region is the first field checked.
		save.performClick();
		assertEquals(add.getString(R.string.weshop_address_addres_city_warning), ShadowToast.getTextOfLatestToast());
		add.findViewById(R.id.address_region).performClick();
		shadowOf(add).receiveResult(started(add), 10000, picked(add, 10, 12, 121));
		int[] fields = { R.id.address_street, R.id.address_name, R.id.address_mobile, R.id.address_postcode };
		int[] warnings = { R.string.weshop_address_add_address_warning, R.string.weshop_address_add_name_warning,
				R.string.weshop_address_add_mobile_warning, R.string.weshop_address_add_postcode_warning };
		// Each click expects the warning for the first empty field, then fills that field, so the
		// next click moves on to the next one. The order of the arrays must match the page's order
		// of checks.
		for (int i = 0; i < fields.length; i++) {
			save.performClick();
			assertEquals(add.getString(warnings[i]), ShadowToast.getTextOfLatestToast());
			type(add, fields[i], "7");
		}
		// a pick of two levels keeps no district of the pick before
		add.findViewById(R.id.address_region).performClick();
		// A two-level pick leaves the district empty and clears the one picked before, so the
		// region warning comes back though every other field is filled.
		shadowOf(add).receiveResult(started(add), 10000, picked(add, 10, 11));
		save.performClick();
		assertEquals(add.getString(R.string.weshop_address_addres_city_warning), ShadowToast.getTextOfLatestToast());
		assertEquals("", text(add, R.id.address_district));
		// a district outside the city is refused by the server
		Intent mixed = picked(add, 10, 12, 121);
		mixed.getParcelableArrayListExtra("preCity").set(1, picked(add, 10, 11).getParcelableArrayListExtra("preCity").get(1));
		add.findViewById(R.id.address_region).performClick();
		shadowOf(add).receiveResult(started(add), 10000, mixed);
		save.performClick();
		assertEquals("Choose the province, city and district", message(newDialog(null)));
		// The refused save stored nothing, so the user still has no receivers at all.
		assertFalse(user.has("Receivers"));
		// no places to choose from
		String cities = data.getJSONArray("Cities").toString();
		// With no places on the server the picker cannot open and an error dialog is shown
		// instead.
		data.put("Cities", new JSONArray());
		// Saved so that newDialog waits for the new error dialog and not the server's refusal
		// still recorded.
		AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
		add.findViewById(R.id.address_region).performClick();
		assertEquals(add.getString(R.string.weshop_city_list_error), message(newDialog(refused)));
		data.put("Cities", new JSONArray(cities));
	}

	private static TextView listText(MyCouponActivity page, int row, int id) {
		ListView list = MyCouponActivity.getListView(page);
		return (TextView) list.getAdapter().getView(row, null, list).findViewById(id);
	}

	private static int rowCount(MyCouponActivity page) {
		ListView list = MyCouponActivity.getListView(page);
		// -1 when there is no adapter yet, so a wait for a count cannot be met by a list that has
		// not loaded at all.
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}

	@Test
	public void couponsAreListedByFilterAcceptedRejectedAndExchanged() throws Exception {
		HtmlModeController.open(from, action(200012, ""), null);
		MyCouponActivity page = build(MyCouponActivity.class, started(from));
		// held: none yet, the kinds not given offered (a header row and the footer around them)
		AppTestSupport.waitFor(() -> rowCount(page) == 4);
		assertEquals("10 off 50", listText(page, 1, R.id.hot_hottitle).getText().toString());
		assertEquals("Valid: 2026.01.01-2026.12.31", listText(page, 1, R.id.hot_date).getText().toString());
		android.widget.ListAdapter held = MyCouponActivity.getListView(page).getAdapter();
		page.findViewById(R.id.mycoupon_received).performClick();
		// Switching filter sets a new adapter; waiting for it to differ from the saved one stops
		// the old list's count from ending the wait early.
		AppTestSupport.waitFor(() -> MyCouponActivity.getListView(page).getAdapter() != held && rowCount(page) == 4);
		assertEquals("State: Waiting", listText(page, 1, R.id.hot_status).getText().toString());
		// Detail shows the kind's text and remark joined by a line break in an alert dialog.
		listText(page, 2, R.id.hot_button_detail).performClick();
		assertEquals("20 off an order over 100\nWelcome", message(newDialog(null)));
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		listText(page, 1, R.id.hot_button_primary).performClick();
		// Accepting removes the coupon from the list of those waiting, so the count drops by one.
		newDialog(shown).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(() -> rowCount(page) == 3);
		shown = ShadowAlertDialog.getLatestAlertDialog();
		listText(page, 1, R.id.hot_button_primary).performClick();
		// Rejecting the last waiting coupon leaves the list empty and shows the empty view; only
		// the accepted record remains on the server.
		newDialog(shown).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		AppTestSupport.waitFor(() -> page.findViewById(R.id.mycoupon_empty).getVisibility() == View.VISIBLE);
		JSONArray records = user.getJSONArray("Coupons");
		assertEquals(1, records.length());
		assertEquals("Accepted", records.getJSONObject(0).getString("State"));
		// a code is exchanged for its coupon, which is then held
		page.findViewById(R.id.mycoupon_held).performClick();
		// An unknown code gets a toast and adds nothing.
		exchange(page, "NOSUCH");
		waitForToast("No coupon has this code");
		exchange(page, "SAVE10");
		AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.mycoupon_dialog_text) != null
				&& text(ShadowDialog.getLatestDialog(), R.id.mycoupon_dialog_text).equals("You got the coupon 10 off 50."));
		ShadowDialog.getLatestDialog().findViewById(R.id.mycoupon_dialog_ok).performClick();
		// The exchanged coupon joins the held list, so it now shows two held coupons below the
		// first row, six rows in all.
		AppTestSupport.waitFor(() -> rowCount(page) == 6 && listText(page, 1, R.id.hot_hottitle).getText().toString().equals("5 in cash"));
		assertEquals("10 off 50", listText(page, 2, R.id.hot_hottitle).getText().toString());
		assertEquals(2, user.getJSONArray("Coupons").length());
		// An empty code closes the exchange dialog; the test expects no new dialog to be showing
		// after it.
		exchange(page, "");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// an exchange that cannot reach the server ends its wait and says so
		AppTestSupport.setServerUrl("http://127.0.0.1:1");
		exchange(page, "SAVE10");
		waitForToast(page.getString(R.string.network_error));
		// A failed exchange must close its progress dialog so the page is not left waiting.
		assertFalse(MyCouponActivity.getProgressDialog(page).isShowing());
	}

	private static JSONObject held(int id, String kind) throws Exception {
		// A coupon the user already holds: accepted, with a number built from the id, so each call
		// gives a distinct record.
		return new JSONObject().put("RecordID", id).put("KindID", kind).put("State", "Accepted").put("CouponNo", "C" + id)
				.put("CouponDate", "2026-03-01");
	}

	@Test
	public void couponRowDrawnAgainForAnotherCouponShowsOnlyThatCouponsTexts() throws Exception {
		// The kinds are saved as a string and restored in the finally block, since the test
		// changes them on the shared server data.
		JSONArray kinds = data.getJSONArray("CouponKinds");
		String saved = kinds.toString();
		// held: 10 off 50 (remarked), free delivery (type 2, no remark), 20 off 100 (remark dropped here);
		// offered: 5 in cash and a kind without a detail
		kinds.getJSONObject(3).put("Remark", "");
		// A fifth kind with no detail text, offered since the user holds none of it.
		kinds.put(new JSONObject().put("ID", "k5").put("Type", 1).put("Title", "Plain"));
		user.put("Coupons", new JSONArray().put(held(1, "k1")).put(held(2, "k2")).put(held(3, "k4")));
		try {
			HtmlModeController.open(from, action(200012, ""), null);
			MyCouponActivity page = build(MyCouponActivity.class, started(from));
			// Seven rows: three held at positions 1 to 3, two offered at 4 and 5, with one row
			// before and one after.
			AppTestSupport.waitFor(() -> rowCount(page) == 7);
			ListView list = MyCouponActivity.getListView(page);
			// Each getView below passes the last row back as its convertView, so the checks prove
			// the adapter resets fields on recycled rows rather than only on new ones.
			View row = list.getAdapter().getView(2, null, list);
			assertEquals(View.GONE, row.findViewById(R.id.hot_detail).getVisibility());
			row = list.getAdapter().getView(1, row, list);
			assertEquals(View.VISIBLE, row.findViewById(R.id.hot_detail).getVisibility());
			assertEquals("One for each order", AppTestSupport.text(row, R.id.hot_remark));
			assertEquals("", AppTestSupport.text(list.getAdapter().getView(3, row, list), R.id.hot_remark));
			// The row goes through position 1 (with a remark) and then to position 2, which must
			// clear that remark.
			row = list.getAdapter().getView(2, list.getAdapter().getView(1, row, list), list);
			assertEquals("", AppTestSupport.text(row, R.id.hot_remark));
			View offer = list.getAdapter().getView(4, null, list);
			assertEquals("5 off any order", AppTestSupport.text(offer, R.id.hot_detail));
			// The kind with no detail, drawn into the row that showed a detail, must show an empty
			// detail.
			assertEquals("", AppTestSupport.text(list.getAdapter().getView(5, offer, list), R.id.hot_detail));
		} finally {
			data.put("CouponKinds", new JSONArray(saved));
		}
	}

	private static String text(Dialog dialog, int id) {
		// Overload of text for views inside a dialog, such as the exchange dialog.
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static void exchange(MyCouponActivity page, String code) {
		// Opens the exchange dialog, fills the code and confirms; the result is left to the caller
		// to wait for.
		page.findViewById(R.id.mycoupon_exchange).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.mycoupon_dialog_input)).setText(code);
		dialog.findViewById(R.id.mycoupon_dialog_ok).performClick();
	}
}
