/*
 * Drives the cart and order pages under Robolectric against the stub server, whose data the tests
 * read and change directly. setUp registers a fresh user, fills its cart with three chosen lines
 * from two shops and gives it three receivers; the after-step puts back the store's goods, whose
 * stock some tests lower. Robolectric does not launch started pages itself, so each test catches
 * the intent a page started and builds the next activity from it, and answers pages started for a
 * result with receiveResult. The totals asserted after each step are worked from the prices and
 * freight in setUp's comments.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.WeShopPayActivity;
import cn.ralrotra.client3063901.component.MyRange;
import cn.ralrotra.client3063901.main;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
	private JSONObject data;
	private JSONObject user;
	/**
	 * The store's goods as JSON text, taken before any test lowers a stock, so restoreStore can
	 * rebuild a separate copy from it.
	 */
	private String savedGoods;

	@Before
	public void setUp() throws Exception {
		data = AppTestSupport.startServer().data;
		user = AppTestSupport.storedLogin();
		// startServer clears this static, so it is set after storedLogin from the new user's own
		// login string.
		ServerConfig.loginString = user.getString("LoginStr");
		savedGoods = data.getJSONObject("CartGoods").toString();
		// the tea house: green tea 12.50 x 2 and oolong 30.00 (55.00, 5.00 off from 50); the pottery: a cup 18.00
		user.getJSONArray("Cart").put(line(1, 2)).put(line(2, 1)).put(line(3, 1));
		// Ann in city 10 (the default), Ben in city 20 (dearer freight), Cy in city 30 (the tea house does not deliver)
		user.put("Receivers", new JSONArray().put(address(1, "Ann", 10)).put(address(2, "Ben", 20)).put(address(3, "Cy", 30)));
		// Ann becomes the default after the array is in place; the order cart opens on her
		// address, so its first total carries her city's freight.
		user.getJSONArray("Receivers").getJSONObject(0).put("IsDefault", true);
	}

	@After
	public void restoreStore() throws Exception {
		data.put("CartGoods", new JSONObject(savedGoods));
	}

	private static JSONObject line(int itemId, int count) throws Exception {
		// Every line starts chosen, so the cart's first total counts all three.
		return new JSONObject().put("ItemId", itemId).put("Count", count).put("Selected", true);
	}

	private static JSONObject address(int id, String name, int cityId) throws Exception {
		// The mobile number ends in the id and the district is ten times the city; for example Ben
		// gets city 20, district 200 and a mobile ending in 2.
		return new JSONObject().put("ReceiverID", id).put("ReceiverName", name).put("Mobile", "1380000000" + id)
				.put("Phone", "").put("Address", name + " Street " + id).put("City", cityId).put("District", cityId * 10);
	}

	/** Opens the action from a page as a touched entry does; returns the opened page. */
	private static BaseActivity open(ActionItem item) throws Exception {
		// A plain host page: HtmlModeController.open records a start on it, which opened then
		// turns into a built activity.
		BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
		HtmlModeController.open(from, item, null);
		return opened(from).get();
	}

	private static ActionItem action(int type, String param) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		// The title shows as the page header, so type 200006 gives "Page 200006" in the
		// finish-page test.
		item.title = "Page " + type;
		item.actionParam = param;
		return item;
	}

	private static org.robolectric.android.controller.ActivityController<BaseActivity> opened(Activity from)
			throws Exception {
		return Robolectric.buildActivity(BaseActivity.class, started(from).intent).setup();
	}

	/** The next page started (Robolectric lists every start here, those without a result as -1). */
	private static ShadowActivity.IntentForResult started(Activity from) throws Exception {
		// Peeking leaves the start in place while waiting; the get that follows consumes it, so
		// successive calls return successive starts in order.
		AppTestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
		return shadowOf(from).getNextStartedActivityForResult();
	}

	private static String text(Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static void waitForText(Activity page, int id, String expected) throws Exception {
		AppTestSupport.waitFor(() -> text(page, id).equals(expected));
	}

	private static View row(Activity page, int listId, int position) {
		ListView list = (ListView) page.findViewById(listId);
		// Passing no recycled view makes the adapter build a fresh row from its current data, so a
		// row fetched after a change shows that change.
		return list.getAdapter().getView(position, null, list);
	}

	private static String message() throws Exception {
		// Loading dialogs are passed over; only a showing alert counts.
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof LoadingDialog)
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Dismissed before returning, so the next call waits for a new showing dialog instead of
		// returning this one again.
		dialog.dismiss();
		return shadowOf(dialog).getMessage().toString();
	}

	/** Picks the entry of the list in the dialog last shown (a list of coupons). */
	private static void pick(int position) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The coupon list is found by id when the dialog has one, otherwise as the first child of
		// the dialog's content view; the position also serves as the item id.
		ListView list = dialog.findViewById(R.id.coupon_list) != null ? (ListView) dialog.findViewById(R.id.coupon_list)
				: (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		list.performItemClick(null, position, position);
	}

	/** The count typed into the range of the dialog last shown, then its OK button. */
	private static void count(int value) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((MyRange) dialog.findViewById(R.id.count_range)).textField.setText("" + value);
		dialog.findViewById(R.id.count_confirm).performClick();
	}

	/** The cart's chosen lines checked out: the order cart's page as started for a result. */
	private static ShadowActivity.IntentForResult checkOut(BaseActivity cart) throws Exception {
		cart.findViewById(R.id.order_submit).performClick();
		ShadowActivity.IntentForResult opened = started(cart);
		// The cart starts the order cart for a result with this request code; the checkout test
		// later answers the cart using the same intent.
		assertEquals(60234, opened.requestCode);
		return opened;
	}

	private static BaseActivity page(Intent intent) {
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	@Test
	public void cartListsTheLinesByShopAndTheServerReworksItAfterEachChange() throws Exception {
		BaseActivity cart = open(action(main.CART_ACTION_TYPE, ""));
		// Two rows: one per shop, not one per line.
		assertEquals(2, ((ListView) cart.findViewById(R.id.cart_list)).getAdapter().getCount());
		View teaHouse = row(cart, R.id.cart_list, 0);
		assertEquals("Tea House", ((TextView) teaHouse.findViewById(R.id.cart_shop_name)).getText().toString());
		assertEquals("3 chosen", ((TextView) teaHouse.findViewById(R.id.cart_shop_count)).getText().toString());
		// Tea house: 12.50 x 2 + 30.00 = 55.00, less the 5.00 promotion = 50.00; with the
		// pottery's 18.00 the order total is 68.00.
		assertEquals("\u00a550.00", ((TextView) teaHouse.findViewById(R.id.cart_shop_price)).getText().toString());
		assertEquals("\u00a568.00", text(cart, R.id.order_total));

		// leaving the oolong out loses the promotion: 25.00 + 18.00
		ViewGroup lines = (ViewGroup) teaHouse.findViewById(R.id.cart_shop_items);
		lines.getChildAt(1).findViewById(R.id.cart_line_check).performClick();
		waitForText(cart, R.id.order_total, "\u00a543.00");
		// The change reaches the server's cart: the oolong line is now unchosen.
		assertFalse(user.getJSONArray("Cart").getJSONObject(1).getBoolean("Selected"));

		// three green teas; then, with the stock fallen to 2 meanwhile, a fourth is refused
		MyRange greenTea = (MyRange) row(cart, R.id.cart_list, 0).findViewById(R.id.cart_line_count);
		assertEquals(10, greenTea.maxValue);
		greenTea.textField.setText("3");
		// 3 x 12.50 + 18.00 = 55.50, the oolong still unchosen.
		waitForText(cart, R.id.order_total, "\u00a555.50");
		// The stock is lowered in the server's data only; the row is then built again before 4 is
		// typed into it.
		data.getJSONObject("CartGoods").getJSONObject("1").put("Stock", 2);
		((MyRange) row(cart, R.id.cart_list, 0).findViewById(R.id.cart_line_count)).textField.setText("4");
		assertEquals("Only 2 in stock", message());
		// The refused count leaves the server's line at 3.
		assertEquals(3, user.getJSONArray("Cart").getJSONObject(0).getInt("Count"));

		((ViewGroup) row(cart, R.id.cart_list, 1).findViewById(R.id.cart_shop_items)).getChildAt(0)
				.findViewById(R.id.cart_line_remove).performClick();
		// Removing the pottery's line leaves 3 x 12.50 = 37.50, one shop row and two cart lines on
		// the server.
		waitForText(cart, R.id.order_total, "\u00a537.50");
		assertEquals(1, ((ListView) cart.findViewById(R.id.cart_list)).getAdapter().getCount());
		assertEquals(2, user.getJSONArray("Cart").length());
	}

	@Test
	public void orderCartTakesReceiverFreightCouponAndNoteThenMakesOneOrderPerShop() throws Exception {
		BaseActivity cart = open(action(main.CART_ACTION_TYPE, ""));
		Intent checkout = checkOut(cart).intent;
		BaseActivity order = page(checkout);
		// Ann's city: 8.00 and 10.00 freight
		assertTrue(text(order, R.id.order_receiver_name).contains("Ann"));
		// Tea 50.00 + 8.00 and pottery 18.00 + 10.00 = 86.00.
		assertEquals("\u00a586.00", text(order, R.id.order_total));

		// the receiver's list opens for a choice (210); Cy's city gets no tea, Ben's costs 15.00 and 10.00
		order.findViewById(R.id.order_receiver).performClick();
		ShadowActivity.IntentForResult choose = started(order);
		assertEquals(210, ((ActionItem) choose.intent.getSerializableExtra("ActionItem")).actionType);
		ReceiverAddress list = (ReceiverAddress) choose.intent.getSerializableExtra("ReceiverInfo");
		assertEquals(3, list.addresses.size());
		// 10002 answers the receiver list with Cy's address, the third of the three it was sent.
		shadowOf(order).receiveResult(choose.intent, 10002, new Intent().putExtra("ReceiverInfo", (ReceiverAddressData) list.addresses.get(2)));
		AppTestSupport.waitFor(() -> ((TextView) row(order, R.id.order_cart_list, 1).findViewById(R.id.order_display_item_name))
				.getText().toString().equals("Tea House does not deliver to this city"));
		// the pottery's coupon, dropped after the order is refused there, is not sent
		row(order, R.id.order_cart_list, 3).findViewById(R.id.order_item_option_content).performClick();
		// Position 1 chooses a coupon for the pottery; after the refusal position 0 is picked, and
		// the pottery's order later totals 18.00 + 10.00 with no coupon taken off.
		pick(1);
		order.findViewById(R.id.order_submit).performClick();
		assertEquals("Tea House does not deliver to this city", message());
		row(order, R.id.order_cart_list, 3).findViewById(R.id.order_item_option_content).performClick();
		pick(0);
		shadowOf(order).receiveResult(choose.intent, 10002, new Intent().putExtra("ReceiverInfo", (ReceiverAddressData) list.addresses.get(1)));
		// Ben: tea 50.00 + 15.00 and pottery 18.00 + 10.00 = 93.00.
		waitForText(order, R.id.order_total, "\u00a593.00");
		assertTrue(text(order, R.id.order_receiver_name).contains("Ben"));

		// the tea house's coupon of 8.00 above 40.00, and a note to it
		row(order, R.id.order_cart_list, 1).findViewById(R.id.order_item_option_content).performClick();
		pick(1);
		// Here the coupon comes on top of the promotion: 55.00 - 5.00 - 8.00 + 15.00 = 57.00, plus
		// the pottery's 28.00 = 85.00.
		assertEquals("\u00a585.00", text(order, R.id.order_total));
		View note = row(order, R.id.order_cart_list, 2);
		((EditText) note.findViewById(R.id.item_input)).setText("Ring twice");
		// its row drawn again for the pottery's note shows and takes only that note
		ListView rows = (ListView) order.findViewById(R.id.order_cart_list);
		// The tea's note row is passed as the recycled view for position 4; the reused row must
		// show an empty note and give its new text to the pottery, leaving "Ring twice" with the
		// tea.
		EditText pottery = (EditText) rows.getAdapter().getView(4, note, rows).findViewById(R.id.item_input);
		assertEquals("", pottery.getText().toString());
		pottery.setText("Fragile");

		// the pottery asks to be paid at once
		order.findViewById(R.id.order_submit).performClick();
		ShadowActivity.IntentForResult pay = started(order);
		assertEquals(WeShopPayActivity.class.getName(), pay.intent.getComponent().getClassName());
		assertEquals("3,4", pay.intent.getStringExtra("PayTypeList"));
		// The order page has also set 10009 as its own result; the cart is answered with that code
		// further down.
		assertEquals(10009, shadowOf(order).getResultCode());
		JSONArray orders = user.getJSONArray("Orders");
		// Order ids are joined with a comma in the server's order: tea first, then pottery.
		assertEquals(orders.getJSONObject(0).getLong("TID") + "," + orders.getJSONObject(1).getLong("TID"),
				pay.intent.getStringExtra("TIDs"));
		JSONObject tea = orders.getJSONObject(0);
		assertEquals(55 - 5 - 8 + 15, tea.getDouble("Total"), 0.001);
		assertEquals("Ring twice", tea.getString("Comment"));
		assertEquals(11, tea.getInt("CouponId"));
		assertEquals(18 + 10, orders.getJSONObject(1).getDouble("Total"), 0.001);
		assertEquals("Fragile", orders.getJSONObject(1).getString("Comment"));
		// Ordered lines leave the server's cart.
		assertEquals(0, user.getJSONArray("Cart").length());

		// the cart shows itself anew: empty
		shadowOf(cart).receiveResult(checkout, 10009, null);
		AppTestSupport.waitFor(() -> ((ListView) cart.findViewById(R.id.cart_list)).getAdapter().getCount() == 0);
		assertFalse(cart.findViewById(R.id.order_submit).isEnabled());
	}

	@Test
	public void orderCartWithoutReceiverIsRefusedUntilOneIsAdded() throws Exception {
		// Only the tea house's lines remain; the receivers are taken from the server and kept so
		// they can be given back later.
		user.getJSONArray("Cart").remove(2);
		JSONArray addresses = user.getJSONArray("Receivers");
		user.remove("Receivers");
		BaseActivity order = page(checkOut(open(action(main.CART_ACTION_TYPE, ""))).intent);
		assertEquals(View.VISIBLE, order.findViewById(R.id.order_add_receiver).getVisibility());
		order.findViewById(R.id.order_submit).performClick();
		// Submitting with no receiver is refused with the app's own message text.
		assertEquals("\u8bf7\u586b\u5199\u6536\u8d27\u5730\u5740\uff01", message());

		// the first address comes back from its page (211) before the server has it: refused there
		order.findViewById(R.id.order_receiver).performClick();
		ShadowActivity.IntentForResult add = started(order);
		assertEquals(211, ((ActionItem) add.intent.getSerializableExtra("ActionItem")).actionType);
		// With no receivers the receiver row opens the add page (211), flagged as the first
		// address.
		assertTrue(add.intent.getBooleanExtra("IsFirst", false));
		ReceiverAddressData ann = new ReceiverAddressData(addresses.getJSONObject(0));
		shadowOf(order).receiveResult(add.intent, 10003, new Intent().putExtra("ReceiverInfo", ann));
		// 50.00 + 8.00 freight to Ann's city once the returned address is shown.
		waitForText(order, R.id.order_total, "\u00a558.00");
		order.findViewById(R.id.order_submit).performClick();
		// The server still has no receivers, so it refuses the order even though the page shows
		// Ann.
		assertEquals("Please choose a receiver address", message());

		user.put("Receivers", addresses);
		order.findViewById(R.id.order_submit).performClick();
		ShadowActivity.IntentForResult done = started(order);
		assertEquals(200003, ((ActionItem) done.intent.getSerializableExtra("ActionItem")).actionType);
		assertTrue(done.intent.getBooleanExtra("buyok", false));
		// 55.00 - 5.00 + 8.00 = 58.00; a second submit is then refused because the order cart is
		// closed.
		assertEquals(55 - 5 + 8, user.getJSONArray("Orders").getJSONObject(0).getDouble("Total"), 0.001);
		order.findViewById(R.id.order_submit).performClick();
		assertEquals("This order cart is not open", message());

		// the order cart's own action: back to the cart
		order.findViewById(R.id.order_action).performClick();
		// The started page carries the cart's data under ShopCartListInfo.
		assertTrue(opened(order).get().getIntent().hasExtra("ShopCartListInfo"));
	}

	@Test
	public void orderOfOneItemIsPricedAgainOnEachChangeAndSubmitted() throws Exception {
		JSONArray addresses = user.getJSONArray("Receivers");
		user.remove("Receivers");
		// Action 200001 orders one item; its parameter names item 1, sku 7 and a count of 1.
		BaseActivity order = open(action(200001, "ItemId=1&SkuId=7&BuyCount=1"));
		assertEquals("Green tea", text(order, R.id.order_item_title));
		assertEquals("\u00a512.50", text(order, R.id.order_total));

		// without a receiver the count is only picked
		order.findViewById(R.id.order_count_row).performClick();
		count(3);
		assertEquals("3", text(order, R.id.order_count));
		order.findViewById(R.id.order_submit).performClick();
		assertEquals("\u8bf7\u586b\u5199\u6536\u8d27\u5730\u5740\uff01", message());

		// the first address, Ben's: 37.50 and 15.00 freight
		user.put("Receivers", addresses);
		order.findViewById(R.id.order_receiver).performClick();
		ShadowActivity.IntentForResult add = started(order);
		shadowOf(order).receiveResult(add.intent, 10003, new Intent().putExtra("ReceiverInfo",
				new ReceiverAddressData(addresses.getJSONObject(1))));
		// Ben's city: 3 x 12.50 = 37.50, plus 15.00 = 52.50.
		waitForText(order, R.id.order_total, "\u00a552.50");
		// then Ann is chosen from the list (210): 8.00 freight to her area
		order.findViewById(R.id.order_receiver).performClick();
		ShadowActivity.IntentForResult choose = started(order);
		assertEquals(210, ((ActionItem) choose.intent.getSerializableExtra("ActionItem")).actionType);
		ReceiverAddress list = (ReceiverAddress) choose.intent.getSerializableExtra("ReceiverInfo");
		shadowOf(order).receiveResult(choose.intent, 10002, new Intent().putExtra("ReceiverInfo", (ReceiverAddressData) list.addresses.get(0)));
		// Ann: 37.50 + 8.00 = 45.50.
		waitForText(order, R.id.order_total, "\u00a545.50");

		// four are priced by the server: 50.00 less 5.00, more than the stock is refused
		order.findViewById(R.id.order_count_row).performClick();
		count(4);
		// 4 x 12.50 = 50.00, less 5.00, plus 8.00 = 53.00.
		waitForText(order, R.id.order_total, "\u00a553.00");
		assertEquals("4", text(order, R.id.order_count));
		data.getJSONObject("CartGoods").getJSONObject("1").put("Stock", 4);
		order.findViewById(R.id.order_count_row).performClick();
		// With the stock at 4, five is refused and the shown count stays 4.
		count(5);
		assertEquals("Only 4 in stock", message());
		assertEquals("4", text(order, R.id.order_count));
		// the count dialog opened again shows the count, not a pick left by cancel
		order.findViewById(R.id.order_count_row).performClick();
		((MyRange) ShadowDialog.getLatestDialog().findViewById(R.id.count_range)).textField.setText("2");
		ShadowDialog.getLatestDialog().findViewById(R.id.count_cancel).performClick();
		order.findViewById(R.id.order_count_row).performClick();
		assertEquals(4, ((MyRange) ShadowDialog.getLatestDialog().findViewById(R.id.count_range)).getValue());
		ShadowDialog.getLatestDialog().findViewById(R.id.count_cancel).performClick();

		// the coupon of 8.00 above 40.00 takes the promotion's place
		order.findViewById(R.id.order_coupon_row).performClick();
		pick(1);
		// 50.00 - 8.00 coupon + 8.00 freight = 50.00; the 5.00 promotion no longer comes off.
		assertEquals("\u00a550.00", text(order, R.id.order_total));
		((EditText) order.findViewById(R.id.order_comment)).setText("Loose leaves");
		order.findViewById(R.id.order_submit).performClick();
		ShadowActivity.IntentForResult done = started(order);
		assertEquals(200003, ((ActionItem) done.intent.getSerializableExtra("ActionItem")).actionType);
		JSONObject made = user.getJSONArray("Orders").getJSONObject(0);
		assertEquals(50, made.getDouble("Total"), 0.001);
		assertEquals(11, made.getInt("CouponId"));
		assertEquals("Loose leaves", made.getString("Comment"));
		// The item line is sent with the count of 4 set through the dialog.
		assertEquals(4, made.getJSONArray("Items").getJSONObject(0).getInt("Count"));
	}

	@Test
	public void orderOfOneItemDropsTheCouponUnpickedAfterARefusal() throws Exception {
		// Four green teas with a coupon chosen; lowering the stock to 3 then makes the submit
		// fail.
		BaseActivity order = open(action(200001, "ItemId=1&SkuId=7&BuyCount=4"));
		order.findViewById(R.id.order_coupon_row).performClick();
		pick(1);
		data.getJSONObject("CartGoods").getJSONObject("1").put("Stock", 3);
		order.findViewById(R.id.order_submit).performClick();
		assertEquals("Only 3 in stock", message());
		data.getJSONObject("CartGoods").getJSONObject("1").put("Stock", 10);
		order.findViewById(R.id.order_coupon_row).performClick();
		// With the stock restored and position 0 picked after the refusal, the order made next
		// records coupon id 0.
		pick(0);
		order.findViewById(R.id.order_submit).performClick();
		started(order);
		assertEquals(0, user.getJSONArray("Orders").getJSONObject(0).getInt("CouponId"));
	}

	@Test
	public void finishPageGivesResultOneWhenLeft() throws Exception {
		BaseActivity page = open(action(200006, "Your order is on its way"));
		assertEquals("Page 200006", text(page, R.id.headerTitle));
		// The back key and the header's back button both end with result code 1; the header path
		// is also checked to finish the page.
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(page).getResultCode());

		BaseActivity again = open(action(200006, "Done"));
		again.findViewById(R.id.headerBack).performClick();
		assertEquals(1, shadowOf(again).getResultCode());
		assertTrue(again.isFinishing());
	}
}
