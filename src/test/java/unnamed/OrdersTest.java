/*
 * Drives the shop order pages end to end under Robolectric. Orders live as JSON on the user object
 * that AppTestSupport.storedLogin returns, and the tests read the effects of requests back from
 * those same objects. setUp starts the server, stores a login, copies its login string into
 * ServerConfig and builds a plain BaseActivity that every action is opened from. addOrder appends
 * an order; open runs an ActionItem through HtmlModeController; started builds the next started
 * page and keeps its intent in lastIntent; row waits for a list row to be laid out. The tests
 * cover the order list and its paging, cancelling, the detail page, complaints, logistics,
 * confirming receipt, and evaluations with pictures.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppTestSupport.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.WeShopArgueActivity;
import cn.ralrotra.client3063901.view.WeShopEvaluationView;
import cn.ralrotra.client3063901.view.WeShopLogisticView;
import cn.ralrotra.client3063901.view.WeShopMyOrderView;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
	/**
	 * The logged-in user's JSON. Orders are added here, and changed states, complaints,
	 * evaluations and uploaded pictures are read back from it.
	 */
	private JSONObject user;
	/**
	 * The page every action starts from, so the activities it starts are the ones the tests pick
	 * up.
	 */
	private BaseActivity from;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		user = AppTestSupport.storedLogin();
		ServerConfig.loginString = user.getString("LoginStr");
		from = Robolectric.buildActivity(BaseActivity.class).setup().get();
	}

	/** An order of the user from the Harbour shop: two rye breads of 2.50, 5.00 freight. */
	private JSONObject addOrder(long tid, int state) throws Exception {
		// One item priced 2.5 with a count of 2, plus freight of 5. The list row shows 2.50, while
		// the detail summary shows 5.00 freight and a total of 10.00, which is 2.5 × 2 + 5.
		JSONObject order = new JSONObject().put("TID", tid).put("State", state).put("ShopName", "Harbour shop")
				.put("ShopUrl", "harbour.example").put("SellerID", 9).put("Freight", 5)
				.put("Receiver", new JSONObject().put("Name", "Ann").put("Phone", "555-0100").put("Address", "1 Quay Road"))
				.put("Items", new JSONArray().put(new JSONObject().put("ItemID", 70).put("Name", "Bread").put("Spec", "Rye")
						.put("Price", 2.5).put("Count", 2).put("ImageUrl", "/img/bread")));
		// The Orders array is created on the first call and appended to after that, so orders keep
		// the sequence in which a test adds them.
		if (!user.has("Orders")) {
			user.put("Orders", new JSONArray());
		}
		user.getJSONArray("Orders").put(order);
		return order;
	}

	/**
	 * Sets only the type and the parameter string. The parameter is written as key=value pairs
	 * joined by &, such as OID=1001&itemid=70.
	 */
	private static ActionItem action(int type, String param) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.actionParam = param;
		return item;
	}

	/** The page that opening the action from a page starts, and its intent. */
	private BaseActivity open(ActionItem item) throws Exception {
		// The third argument is null in every call here. The resulting page is found through what
		// the base page started.
		HtmlModeController.open(from, item, null);
		return started(from);
	}

	/**
	 * The intent of the last page built by started, kept so a test can hand a result back for it
	 * with receiveResult.
	 */
	private static Intent lastIntent;

	private static BaseActivity started(Activity page) throws Exception {
		// Waits until a start is queued, then takes it off the queue, so each call consumes
		// exactly one started intent.
		AppTestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		lastIntent = shadowOf(page).getNextStartedActivity();
		// Every opened page is built as a BaseActivity from the intent. Idling the main looper
		// then runs its posted work so the content gets laid out.
		BaseActivity opened = Robolectric.buildActivity(BaseActivity.class, lastIntent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return opened;
	}

	/** The row of the list (by its id) at index, once it is laid out. */
	private static View row(Activity page, int list, int index) throws Exception {
		// A ListView only creates children for visible rows, so the wait is for the child count to
		// exceed the index. getChildAt counts from the first visible row.
		AppTestSupport.waitFor(() -> ((ListView) page.findViewById(list)).getChildCount() > index);
		return ((ListView) page.findViewById(list)).getChildAt(index);
	}

	@Test
	public void myOrdersListTheStateAndPageOnAtTheEnd() throws Exception {
		// 22 orders awaiting payment (state 3, ids 1001 to 1022), plus one in state 5 that the
		// FilterType=3 list leaves out.
		for (int i = 1; i <= 22; i++) {
			addOrder(1000 + i, 3);
		}
		addOrder(1100, 5);
		BaseActivity page = open(action(200003, "FilterType=3"));
		assertEquals("Awaiting payment", page.titleText.getText().toString());
		WeShopMyOrderView view = (WeShopMyOrderView) page.contentLayout.getChildAt(0);
		// The first page holds 20 orders.
		assertEquals(20, WeShopMyOrderView.getOrders(view).size());
		View first = row(page, R.id.weshop_order_list, 0);
		assertEquals("Harbour shop", text(first, R.id.text_order_shop_name));
		assertEquals("Awaiting payment", text(first, R.id.text_order_status));
		// "1 items" counts item lines, not the 2 loaves of the single line.
		assertEquals("2.50", text(first, R.id.text_order_total_price));
		assertEquals("1 items", text(first, R.id.textTip));
		assertEquals("Pay", text(first, R.id.btn_order_action1));
		assertEquals("Cancel order", text(first, R.id.btn_order_action2));

		// the end of the list loads the second page
		((ListView) page.findViewById(R.id.weshop_order_list)).setSelection(19);
		// Showing row 19, the last of the first 20, loads the second page with the other 2, for 22
		// in total. The last entry is id 1001.
		AppTestSupport.waitFor(() -> WeShopMyOrderView.getOrders(view).size() == 22);
		assertEquals(1001, ((OrderInfo) WeShopMyOrderView.getOrders(view).get(21)).id);
	}

	@Test
	public void aPageThatFailsHidesItsFooterAndIsGivenBack() throws Exception {
		// 21 orders leave exactly one for a second page. In the first round the login string is
		// cleared; in the second, the server URL is set to one the request cannot reach.
		for (int i = 1; i <= 21; i++) {
			addOrder(1000 + i, 3);
		}
		String login = ServerConfig.loginString;
		AlertDialog failed = null;
		// the server refuses the next page (logged out), then the network fails
		for (int i = 0; i < 2; i++) {
			BaseActivity page = open(action(200003, ""));
			WeShopMyOrderView view = (WeShopMyOrderView) page.contentLayout.getChildAt(0);
			row(page, R.id.weshop_order_list, 0);
			ServerConfig.loginString = i == 0 ? "" : login;
			if (i == 1) {
				AppTestSupport.setServerUrl("http://127.0.0.1:9");
			}
			((ListView) page.findViewById(R.id.weshop_order_list)).setSelection(19);
			// The previous round's dialog is passed in, as everywhere a test expects a later
			// dialog. After each failure the footer is hidden, the page number stays at 1 and the
			// loading flag is cleared.
			failed = AppTestSupport.dialogAfter(failed);
			assertEquals(View.GONE, WeShopMyOrderView.getLoadingFooter(view).getVisibility());
			assertEquals(1, WeShopMyOrderView.getPage(view));
			assertFalse(WeShopMyOrderView.isLoading(view));
			// Restored at the end of each round, so the next open starts with the stored login.
			ServerConfig.loginString = login;
		}
	}

	@Test
	public void afterAnOrderIsPlacedMyOrdersLoadIntoThePage() throws Exception {
		// Order 1000 has its items replaced by an empty array; order 1001 keeps its bread.
		addOrder(1000, 4).put("Items", new JSONArray());
		addOrder(1001, 4);
		// Opened directly with the action as an extra and buyok set. This shows the buy-ok toast
		// and the list of all orders.
		Intent intent = new Intent(from, BaseActivity.class).putExtra("ActionItem", action(200003, ""))
				.putExtra("buyok", true);
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		assertEquals(page.getString(R.string.weshop_buy_ok), ShadowToast.getTextOfLatestToast());
		assertEquals("All orders", page.titleText.getText().toString());
		assertEquals("Awaiting shipment", text(row(page, R.id.weshop_order_list, 0), R.id.text_order_status));
		// State 4 shows "Awaiting shipment" and hides the second action button, unlike state 3
		// with its "Cancel order".
		assertEquals(View.GONE, row(page, R.id.weshop_order_list, 0).findViewById(R.id.btn_order_action2).getVisibility());
		// an order without items gets an empty row, not the row of another order
		ListView list = (ListView) page.findViewById(R.id.weshop_order_list);
		// Asking the adapter for position 1 with row 0 as the convert view must give a different
		// view. An order without items must not reuse and keep showing the other order's row.
		assertNotSame(row(page, R.id.weshop_order_list, 0), list.getAdapter().getView(1, list.getChildAt(0), list));
	}

	@Test
	public void cancellingAsksFirstThenTheListLoadsAgain() throws Exception {
		JSONObject order = addOrder(1001, 3);
		BaseActivity page = open(action(200003, ""));
		// On an awaiting-payment row the second action is cancel. It asks first, and confirming
		// opens the order detail in state 8, "Cancelled", which sets result code 60235.
		row(page, R.id.weshop_order_list, 0).findViewById(R.id.btn_order_action2).performClick();
		AlertDialog ask = AppTestSupport.dialogAfter(null);
		assertEquals("Cancel order?", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		BaseActivity detail = started(page);
		Intent detailIntent = lastIntent;
		assertEquals("Cancelled", text(detail.contentLayout, R.id.weshop_order_state));
		assertEquals(8, order.getInt("State"));
		assertEquals(60235, shadowOf(detail).getResultCode());

		// Passing that result back to the list page makes the list reload. The row then reads
		// Cancelled and hides its first action.
		shadowOf(page).receiveResult(detailIntent, 60235, null);
		ListView list = (ListView) page.findViewById(R.id.weshop_order_list);
		AppTestSupport.waitFor(() -> "Cancelled".equals(text(list.getChildAt(0), R.id.text_order_status)));
		assertEquals(View.GONE, row(page, R.id.weshop_order_list, 0).findViewById(R.id.btn_order_action1).getVisibility());
	}

	@Test
	public void orderDetailShowsItsRowsAndLoadsAgainAfterAComplaint() throws Exception {
		JSONObject order = addOrder(1001, 4);
		BaseActivity page = open(action(200003, ""));
		// Clicking the row itself opens the detail of that order.
		row(page, R.id.weshop_order_list, 0).performClick();
		BaseActivity detail = started(page);
		assertEquals("Awaiting shipment", text(detail.contentLayout, R.id.weshop_order_state));
		// The detail list has one row per item followed by a summary row.
		View item = row(detail, R.id.weshop_order_rows, 0);
		assertEquals("Bread", text(item, R.id.WeShopOrderItemName));
		assertEquals("Quantity: 2", text(item, R.id.WeShopOrderItemQuantity));
		assertEquals("Complain", text(item, R.id.WeShopOrderItemActionA));
		assertEquals(View.GONE, item.findViewById(R.id.WeShopOrderItemActionB).getVisibility());
		View summary = row(detail, R.id.weshop_order_rows, 1);
		assertEquals("1 Quay Road", text(summary, R.id.WeShopOrderSummaryC));
		assertEquals("5.00", text(summary, R.id.WeShopOrderSummaryD));
		assertEquals("10.00", text(summary, R.id.WeShopOrderSummaryE));

		// the complaint, then the details again
		detail.findViewById(R.id.weshop_order_first_action).performClick();
		// The first action opens the complaint page. Submitting text stores it on the order and
		// finishes with 60235, and that result makes the detail reload as "Under complaint" with
		// the first action hidden.
		AppTestSupport.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent complaint = shadowOf(detail).getNextStartedActivity();
		WeShopArgueActivity argue = Robolectric.buildActivity(WeShopArgueActivity.class, complaint).setup().get();
		((EditText) argue.findViewById(R.id.weshop_argue_input)).setText("The crust was burnt");
		argue.findViewById(R.id.weshop_argue_submit).performClick();
		AppTestSupport.waitFor(argue::isFinishing);
		assertEquals(60235, shadowOf(argue).getResultCode());
		assertEquals("The crust was burnt", order.getString("Complaint"));
		shadowOf(detail).receiveResult(complaint, 60235, null);
		AppTestSupport.waitFor(() -> "Under complaint".equals(text(detail.contentLayout, R.id.weshop_order_state)));
		assertEquals(View.GONE, detail.findViewById(R.id.weshop_order_first_action).getVisibility());
	}

	@Test
	public void complaintKeepsItsLimitRefusesAnEmptyTextAndCloses() throws Exception {
		addOrder(1001, 5);
		// Action 244 with an OID opens the complaint page straight from the base page.
		HtmlModeController.open(from, action(244, "OID=1001"), null);
		WeShopArgueActivity argue = Robolectric.buildActivity(WeShopArgueActivity.class,
				shadowOf(from).getNextStartedActivity()).setup().get();
		EditText input = (EditText) argue.findViewById(R.id.weshop_argue_input);
		// 250 x characters are typed, but only 200 remain in the input.
		input.setText(new String(new char[250]).replace('\0', 'x'));
		assertEquals(200, input.length());
		// A single space is refused: a toast appears and the page stays open.
		input.setText(" ");
		argue.findViewById(R.id.weshop_argue_submit).performClick();
		AppTestSupport.waitFor(() -> "Please tell what went wrong".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(argue.isFinishing());
		// a request that fails is told, and the page stays
		input.setText("Too late");
		// With the server unreachable, submitting shows the network error toast, closes the
		// progress dialog and keeps the page open. Close then finishes the page, and the order is
		// still in state 5.
		AppTestSupport.setServerUrl("http://127.0.0.1:9");
		argue.findViewById(R.id.weshop_argue_submit).performClick();
		AppTestSupport.waitFor(() -> argue.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(WeShopArgueActivity.getProgressDialog(argue).isShowing());
		assertFalse(argue.isFinishing());
		argue.findViewById(R.id.weshop_argue_close).performClick();
		assertTrue(argue.isFinishing());
		assertEquals(5, user.getJSONArray("Orders").getJSONObject(0).getInt("State"));
	}

	@Test
	public void logisticsNameEachDayOnceAndSwitchPackages() throws Exception {
		// Dates use the JVM's default zone and are relative to now, so the labels hold on any day.
		// substring(0, 10) keeps yyyy-MM-dd and substring(5, 10) keeps MM-dd.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long now = System.currentTimeMillis();
		// Today's entry is at 00:00:01, so it falls on today whenever the test runs.
		String today = format.format(new Date(now)).substring(0, 10) + " 00:00:01";
		String yesterday = format.format(new Date(now - 86400000L)).substring(0, 10);
		// Four days back at 08:00, so the elapsed time reads 3 days if now is before 08:00 and 4
		// days otherwise.
		String earlier = format.format(new Date(now - 4 * 86400000L)).substring(0, 10) + " 08:00:00";
		String weekAgo = format.format(new Date(now - 7 * 86400000L)).substring(0, 10) + " 09:00:00";
		// The third package has entries from six and seven days ago, plus two fixed entries seven
		// days apart within one month.
		JSONArray week = new JSONArray().put(new JSONObject().put("Time", format.format(new Date(now - 6 * 86400000L))))
				.put(new JSONObject().put("Time", weekAgo)).put(new JSONObject().put("Time", "2024-05-10 09:00:00"))
				.put(new JSONObject().put("Time", "2024-05-03 09:00:00"));
		JSONArray entries = new JSONArray().put(new JSONObject().put("Time", today).put("Content", "Delivered"))
				.put(new JSONObject().put("Time", yesterday + " 12:30:00").put("Content", "At the depot"))
				.put(new JSONObject().put("Time", yesterday + " 08:00:00").put("Content", "On the way"))
				.put(new JSONObject().put("Time", earlier).put("Content", "Sent"));
		// Three packages from one company. The first has four entries and the second has one.
		addOrder(1001, 5).put("Packages", new JSONArray()
				.put(new JSONObject().put("Company", "Swift").put("Number", "SW1").put("Entries", entries))
				.put(new JSONObject().put("Company", "Swift").put("Number", "SW2").put("Entries", new JSONArray()
						.put(new JSONObject().put("Time", earlier).put("Content", "Waiting for the carrier"))))
				.put(new JSONObject().put("Company", "Swift").put("Number", "SW3").put("Entries", week)));
		BaseActivity page = open(action(200003, ""));
		// On a state-5 row, the first action opens the logistics page.
		row(page, R.id.weshop_order_list, 0).findViewById(R.id.btn_order_action1).performClick();
		BaseActivity logistics = started(page);
		WeShopLogisticView view = (WeShopLogisticView) logistics.contentLayout.getChildAt(0);
		AppTestSupport.waitFor(() -> text(view, R.id.logistic_sent_info).startsWith("Sent"));
		assertEquals("Swift SW1", text(view, R.id.logistic_company));
		assertTrue(text(view, R.id.logistic_sent_info).matches("Sent [34] days \\d+ hours ago"));
		// The first entry of a day is labelled with its MM-dd, or "Yesterday" for yesterday; a
		// later entry of the same day gets an empty label. Today's entry also shows its MM-dd.
		assertEquals(today.substring(5, 10), ((LogisticEntry) WeShopLogisticView.getAdapter(view).getItem(0)).dateLabel);
		assertEquals("Yesterday", text(row(logistics, R.id.logistic_list, 1), R.id.logistic_date));
		assertEquals("12:30", text(row(logistics, R.id.logistic_list, 1), R.id.logistic_time));
		assertEquals("", ((LogisticEntry) WeShopLogisticView.getAdapter(view).getItem(2)).dateLabel);
		assertEquals(earlier.substring(5, 10), ((LogisticEntry) WeShopLogisticView.getAdapter(view).getItem(3)).dateLabel);

		// the second package
		ViewGroup packages = (ViewGroup) view.findViewById(R.id.logistic_packages);
		// Clicking the second package reloads the list with its single entry and turns that
		// package's text white, 0xFFFFFFFF.
		packages.getChildAt(1).performClick();
		AppTestSupport.waitFor(() -> WeShopLogisticView.getAdapter(view).getCount() == 1);
		assertEquals("Waiting for the carrier", text(row(logistics, R.id.logistic_list, 0), R.id.logistic_content));
		assertEquals(0xFFFFFFFF, ((TextView) packages.getChildAt(1)).getCurrentTextColor());

		// a day of a week ago is not today, nor another day of a month the same as one a week later
		packages.getChildAt(2).performClick();
		AppTestSupport.waitFor(() -> WeShopLogisticView.getAdapter(view).getCount() == 4);
		// Items 1 and 3 each carry their own MM-dd label, so neither is taken as today or as the
		// same day as another entry.
		assertEquals(weekAgo.substring(5, 10) + " 05-03", ((LogisticEntry) WeShopLogisticView.getAdapter(view).getItem(1)).dateLabel
				+ " " + ((LogisticEntry) WeShopLogisticView.getAdapter(view).getItem(3)).dateLabel);
	}

	@Test
	public void confirmingTheReceiptNeedsAnEvaluation() throws Exception {
		JSONObject order = addOrder(1001, 5);
		// Action 240 with an OID opens an order's detail directly. For state 5 the second action
		// confirms receipt and opens the evaluation page, which lists each item as name and spec.
		BaseActivity detail = open(action(240, "OID=1001"));
		assertEquals("Confirm receipt", text(detail.contentLayout, R.id.weshop_order_second_action));
		detail.findViewById(R.id.weshop_order_second_action).performClick();
		BaseActivity page = started(detail);
		WeShopEvaluationView view = (WeShopEvaluationView) page.contentLayout.getChildAt(0);
		assertEquals("Bread Rye", ((TextView) ((ViewGroup) view.findViewById(R.id.weshop_evaluation_items)).getChildAt(0))
				.getText().toString());

		// Submitting without text is refused with a dialog, and the order stays in state 5.
		page.findViewById(R.id.weshop_evaluation_submit).performClick();
		AlertDialog refused = AppTestSupport.dialogAfter(null);
		assertEquals("Please write your evaluation", shadowOf(refused).getMessage().toString());
		assertEquals(5, order.getInt("State"));

		((EditText) page.findViewById(R.id.weshop_evaluation_input)).setText("Fresh and warm");
		// With text, the page finishes with 60235 and a thanks toast, and the order moves to state
		// 6 with the text saved.
		page.findViewById(R.id.weshop_evaluation_submit).performClick();
		AppTestSupport.waitFor(page::isFinishing);
		assertEquals(60235, shadowOf(page).getResultCode());
		assertEquals(page.getString(R.string.weshop_evaluation_thanks), ShadowToast.getTextOfLatestToast());
		assertEquals(6, order.getInt("State"));
		assertEquals("Fresh and warm", order.getJSONObject("Evaluation").getString("Msg"));
	}

	@Test
	public void evaluationSendsThePickedPictures() throws Exception {
		JSONObject order = addOrder(1001, 6);
		// Action 243 opens the evaluation for one item, here ItemID 70 from the itemid parameter.
		BaseActivity page = open(action(243, "OID=1001&itemid=70"));
		WeShopEvaluationView view = (WeShopEvaluationView) page.contentLayout.getChildAt(0);
		Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		// Registers a 40 × 30 PNG as the stream for media image 31, so the picked picture can be
		// read.
		shadowOf(page.getContentResolver()).registerInputStream(
				Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "31"), new ByteArrayInputStream(bytes.toByteArray()));
		ArrayList<PicItem> picked = new ArrayList<PicItem>();
		picked.add(new PicItem("31"));
		// The pick with a null id still adds a grid entry, giving a count of 2, but the user ends
		// up with only one uploaded picture.
		picked.add(new PicItem(null));
		// Threads alive now are recorded, so the later check only looks at threads started by the
		// thumbnail work.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		// 60234 and 50000 go in as request and result codes, with the picks under SelectedPics.
		// Afterwards the add-picture button is hidden.
		shadowOf(page).callOnActivityResult(60234, 50000, new Intent().putParcelableArrayListExtra("SelectedPics", picked));
		assertEquals(View.GONE, page.findViewById(R.id.weshop_evaluation_picture).getVisibility());
		GridView grid = (GridView) page.findViewById(R.id.weshop_evaluation_pictures);
		assertEquals(2, grid.getAdapter().getCount());
		// Progress 100 marks the first picture's upload as finished.
		AppTestSupport.waitFor(() -> WeShopEvaluationView.getPicAdapter(view).getPic(0).progress == 100);
		assertEquals(1, user.getJSONArray("Pictures").length());
		// no thread of the thumbnails' pool stays once they are made
		AppTestSupport.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(thread -> !before.contains(thread) && thread.getName().startsWith("pool-")));

		// pictures without a text get one
		page.findViewById(R.id.weshop_evaluation_submit).performClick();
		// Submitting pictures with no text stores the pictures-only string as the message, the
		// uploaded id "1" and the item id "70". The page finishes with 222 rather than 60235.
		AppTestSupport.waitFor(page::isFinishing);
		assertEquals(222, shadowOf(page).getResultCode());
		JSONObject evaluation = order.getJSONObject("Evaluation");
		assertEquals(page.getString(R.string.weshop_evaluation_pictures_only), evaluation.getString("Msg"));
		assertEquals("1", evaluation.getJSONArray("PicIds").getString(0));
		assertEquals("70", evaluation.getString("ItemID"));
	}

	@Test
	public void evaluationTextHasALimitAndPicturesNeedAnAlbum() throws Exception {
		addOrder(1001, 6).put("Evaluation", new JSONObject().put("Msg", "Good"));
		BaseActivity page = open(action(243, "OID=1001"));
		EditText input = (EditText) page.findViewById(R.id.weshop_evaluation_input);
		// 150 characters show -10 left, so the limit is 140. The counter goes below zero instead
		// of cutting the text, and submitting is refused with a toast.
		input.setText(new String(new char[150]).replace('\0', 'x'));
		assertEquals("-10 characters left", text(page.contentLayout, R.id.weshop_evaluation_limit));
		page.findViewById(R.id.weshop_evaluation_submit).performClick();
		assertEquals(page.getString(R.string.weshop_evaluation_too_long), ShadowToast.getTextOfLatestToast());

		// an evaluated order is not evaluated again
		input.setText("Good again");
		// This order already has an Evaluation, so submitting is refused with a dialog.
		page.findViewById(R.id.weshop_evaluation_submit).performClick();
		AlertDialog refused = AppTestSupport.dialogAfter(null);
		assertEquals("This order can not be evaluated now", shadowOf(refused).getMessage().toString());

		// the phone has no albums
		page.findViewById(R.id.weshop_evaluation_picture).performClick();
		// The shadow device has no albums, so the picture button shows a hint dialog.
		AlertDialog hint = AppTestSupport.dialogAfter(refused);
		assertEquals(page.getString(R.string.weshop_evaluation_no_pictures), shadowOf(hint).getMessage().toString());
	}

	@Test
	public void unknownOrdersAndTheNetworkFailureAreTold() throws Exception {
		// For the unknown OID 999, the detail action says "No such order" and action 245 says
		// "This order has not been sent". With the server unreachable, the list shows the network
		// error. Each dialog is checked as newer than the one before it.
		HtmlModeController.open(from, action(240, "OID=999"), null);
		AlertDialog unknown = AppTestSupport.dialogAfter(null);
		assertEquals("No such order", shadowOf(unknown).getMessage().toString());
		HtmlModeController.open(from, action(245, "OID=999"), null);
		AlertDialog unsent = AppTestSupport.dialogAfter(unknown);
		assertEquals("This order has not been sent", shadowOf(unsent).getMessage().toString());
		AppTestSupport.setServerUrl("http://127.0.0.1:9");
		HtmlModeController.open(from, action(200003, ""), null);
		AlertDialog failed = AppTestSupport.dialogAfter(unsent);
		assertEquals(from.getString(R.string.network_error), shadowOf(failed).getMessage().toString());
	}
}
