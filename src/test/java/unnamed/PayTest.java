/*
 * Robolectric tests that drive the app's payment pages against a stub server. Each test starts the
 * stub, loads a stored login, and seeds the user with one default receiver and one unpaid order.
 * Pages are reached the way the app reaches them: an action is opened from a blank host page, the
 * intent it starts is captured, and that intent builds the next activity. Server calls finish on
 * other threads, so helpers poll for started activities and for a dialog showing a given message.
 * The fake plug-in's paid answer is static and is set back to unpaid after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hxcr.umspay.activity.Initialize;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.PaylistActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.WeShopPayActivity;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	private StubServer server;
	/**
	 * The user record the stub server works on. Changes made here are seen by the server, and the
	 * server's changes, such as new orders and paid flags, are read back from it.
	 */
	private JSONObject user;
	/** An unpaid order of the pottery (shop 2), as the order detail's pay action names it. */
	private JSONObject order;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		user = AppTestSupport.storedLogin();
		// Set before any page opens so that every request a page makes carries the stored user's
		// login.
		ServerConfig.loginString = user.getString("LoginStr");
		user.put("Receivers", new JSONArray().put(new JSONObject().put("ReceiverID", 1).put("ReceiverName", "Ann")
				.put("Mobile", "13800000001").put("Phone", "").put("Address", "Ann Street 1").put("City", 10).put("District", 100)
				.put("IsDefault", true)));
		// Kept as a field because this same object is put into the user's orders. When the
		// server's check marks it paid, the change shows here without a reload.
		order = new JSONObject().put("TID", 5001).put("ShopId", 2).put("Total", 28.0).put("Paid", false);
		user.put("Orders", new JSONArray().put(order));
	}

	@After
	public void tearDown() {
		// The plug-in's answer is static state, so a test that set it to paid would otherwise
		// carry that answer into the next test.
		Initialize.answerPaid(false);
	}

	/** The page that the action opens from a page, as started. */
	private static ShadowActivity.IntentForResult open(JSONObject action) throws Exception {
		// A blank host page is enough to start the action. Only the intent it starts is used.
		BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
		HtmlModeController.open(from, new ActionItem(action), null);
		return started(from);
	}

	/** The pay page of the order detail's pay action (241) with the ways to pay. */
	private static ActivityController<WeShopPayActivity> payPage(String payTypes) throws Exception {
		// The parameter names order 5001, the order seeded in setUp. The ways to pay are a comma
		// list such as "5" or "3,4,5".
		Intent intent = open(new JSONObject().put("ActionType", 241).put("ActionParam", "TID=5001").put("PayTypeList", payTypes)).intent;
		return Robolectric.buildActivity(WeShopPayActivity.class, intent).setup();
	}

	private static ShadowActivity.IntentForResult started(Activity from) throws Exception {
		// The next page may be started only after a server call on another thread returns, so this
		// polls. Peek leaves the intent queued for the get that follows.
		AppTestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
		return shadowOf(from).getNextStartedActivityForResult();
	}

	private static View row(ListView list, int position) {
		// Builds a fresh row with no recycled view, so a click reaches the listeners the adapter
		// sets on that row.
		return list.getAdapter().getView(position, null, list);
	}

	private static String name(ListView list, int position) {
		return ((TextView) row(list, position).findViewById(R.id.tvPaylistName)).getText().toString();
	}

	/** The dialog shown with the message. */
	private static AlertDialog dialog(Activity page, int message) throws Exception {
		String expected = page.getString(message);
		// Checking the latest dialog alone is not enough, because an earlier dialog may still be
		// the latest. The wait also requires it to be showing with exactly the expected text.
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& expected.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void installed(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// Only the package names are filled. That is all the package manager needs in order to
		// list the package as installed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	@Test
	public void submittedOrderOpensThePayPageWhereAWebPaymentLeavesItUnpaid() throws Exception {
		// Action 200001 with an item, a sku and a count opens the order page built from the
		// captured intent.
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class,
				open(new JSONObject().put("ActionType", 200001).put("ActionParam", "ItemId=3&SkuId=1&BuyCount=1")).intent).setup().get();
		page.findViewById(R.id.order_submit).performClick();
		ActivityController<WeShopPayActivity> controller = Robolectric.buildActivity(WeShopPayActivity.class, started(page).intent).setup();
		WeShopPayActivity pay = controller.get();
		// Index 1, because the seeded order 5001 sits at index 0 and the submitted order is
		// appended after it.
		JSONObject made = user.getJSONArray("Orders").getJSONObject(1);
		ListView ways = (ListView) pay.findViewById(R.id.pay_list);
		assertEquals("Alipay on the web", name(ways, 0));
		assertEquals("UnionPay on the web", name(ways, 1));

		// the server's payment request opens in the browser; back from there the server is asked
		row(ways, 0).performClick();
		Intent web = started(pay).intent;
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertTrue(web.getDataString().startsWith(server.url() + "/pay/WebPay.html?PayID="));
		// Pausing and resuming stands for coming back from the browser. After the resume, the
		// check question is expected.
		controller.pause().resume();
		dialog(pay, R.string.pay_check_ask).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		dialog(pay, R.string.pay_check_unpaid);
		assertFalse(made.getBoolean("Paid"));
		// The order stays unpaid, so the pay page stays open for another try.
		assertFalse(pay.isFinishing());
	}

	/** Pays in the pay plug-in and asks the server to check; returns the check's question. */
	private static AlertDialog payInPlugin(WeShopPayActivity pay) throws Exception {
		row((ListView) pay.findViewById(R.id.pay_list), 0).performClick();
		ShadowActivity.IntentForResult plugin = started(pay);
		// The plug-in is started for result as the Initialize activity.
		assertEquals(Initialize.class.getName(), plugin.intent.getComponent().getClassName());
		Activity ums = Robolectric.buildActivity(Initialize.class, plugin.intent).setup().get();
		// The fake plug-in finishes itself with its answer. Its result code and intent are then
		// handed back to the pay page, as on a return from it.
		AppTestSupport.waitFor(ums::isFinishing);
		shadowOf(pay).receiveResult(plugin.intent, shadowOf(ums).getResultCode(), shadowOf(ums).getResultIntent());
		AlertDialog ask = dialog(pay, R.string.pay_check_ask);
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		return ask;
	}

	@Test
	public void pluginPaysTheOrderOnlyWhenItReportedThePayment() throws Exception {
		// With the package installed, choosing the way starts the plug-in instead of offering its
		// download.
		installed("com.hxcr.umspay");
		WeShopPayActivity pay = payPage("5").get();

		// the plug-in answers unpaid: the check leaves the order unpaid
		payInPlugin(pay);
		dialog(pay, R.string.pay_check_unpaid);
		assertFalse(order.getBoolean("Paid"));

		// once the test has it pay, it reports the payment to the server, whose check marks the order paid
		Initialize.answerPaid(true);
		payInPlugin(pay);
		AppTestSupport.waitFor(pay::isFinishing);
		assertTrue(order.getBoolean("Paid"));
		// A paid check finishes the pay page with result code 1 and starts action 200003. That
		// action carries buyok true and the ResultCode 60235.
		assertEquals(1, shadowOf(pay).getResultCode());
		Intent next = started(pay).intent;
		assertEquals(200003, ((ActionItem) next.getSerializableExtra("ActionItem")).actionType);
		assertTrue(next.getBooleanExtra("buyok", false));
		assertEquals(60235, next.getIntExtra("ResultCode", 0));

		// a paid order takes no new payment request
		assertFalse(new PayResponse(HttpClient.request(pay, server.url() + "/weshop/order/WsOrderPay.json?TID=5001&PayType=5"
				+ ServerConfig.getCommonParams(pay), 0, false, false)).status.success);
	}

	@Test
	public void cancelAsksFirstAndOnlyYesLeavesForMyOrdersUnpaid() throws Exception {
		WeShopPayActivity pay = payPage("3,4,5").get();
		// Three pay types give three rows.
		assertEquals(3, ((ListView) pay.findViewById(R.id.pay_list)).getAdapter().getCount());
		pay.findViewById(R.id.pay_cancel).performClick();
		AlertDialog ask = dialog(pay, R.string.alipay_cancel_confirm);
		// The negative answer only closes the question. The page stays open.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		AppTestSupport.waitFor(() -> !ask.isShowing());
		assertFalse(pay.isFinishing());

		pay.findViewById(R.id.pay_cancel).performClick();
		dialog(pay, R.string.alipay_cancel_confirm).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(pay::isFinishing);
		// Yes finishes the page with result code 1 and starts action 200003 with buyok false. The
		// order stays unpaid.
		assertEquals(1, shadowOf(pay).getResultCode());
		Intent next = started(pay).intent;
		assertEquals(200003, ((ActionItem) next.getSerializableExtra("ActionItem")).actionType);
		assertFalse(next.getBooleanExtra("buyok", true));
		assertFalse(order.getBoolean("Paid"));
	}

	@Test
	public void missingPluginIsDownloadedFromTheSettingsAddressAndHandedToTheInstaller() throws Exception {
		// No plug-in package is installed here, so choosing it asks to download it.
		WeShopPayActivity pay = payPage("5").get();
		row((ListView) pay.findViewById(R.id.pay_list), 0).performClick();
		dialog(pay, R.string.download_apk_ask).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		Intent install = started(pay).intent;
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The file is named umspay.apk under the page's download directory. Its length must equal
		// the Size in the server's PayPlugin entry, so a cut-off download fails.
		assertEquals(pay.downloadDir + "/umspay.apk", apk.getPath());
		assertEquals(server.data.getJSONObject("PayPlugin").getInt("Size"), apk.length());
		assertFalse(WeShopPayActivity.getDownloadDialog(pay).isShowing());
	}

	@Test
	public void failedPluginDownloadIsToldAndNotInstalled() throws Exception {
		// Points the plug-in address setting at a path the server does not serve, so the download
		// fails.
		RuntimeEnvironment.getApplication().getSharedPreferences("cn.ralrotra.client3063901_preferences", 0).edit()
				.putString("umspay_url", server.url() + "/no/such/plugin.apk").commit();
		WeShopPayActivity pay = payPage("5").get();
		// Clears intents queued while the page was built, so the null check below sees only what
		// the failed download starts.
		shadowOf(pay).clearNextStartedActivities();
		row((ListView) pay.findViewById(R.id.pay_list), 0).performClick();
		dialog(pay, R.string.download_apk_ask).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		AppTestSupport.waitFor(() -> !WeShopPayActivity.getDownloadDialog(pay).isShowing());
		// The failure is told in a toast, and no installer intent follows.
		assertEquals(pay.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(pay).getNextStartedActivity());
	}

	@Test
	public void actionPaymentOffersItsWaysAndPaysInThePayApps() throws Exception {
		// The action offers pay types 1 and 2. Its UIControl of 60235 is what the page returns as
		// its result code on success.
		ActivityController<PaylistActivity> controller = Robolectric.buildActivity(PaylistActivity.class,
				open(new JSONObject().put("ActionType", PaylistActivity.ACTION_TYPE).put("ActionID", 31).put("PayTypeList", "1,2")
						.put("UIControl", 60235).put("Title", "Membership")).intent);
		PaylistActivity page = controller.setup().get();
		// The list of ways is the first child of the page's content layout.
		ListView ways = (ListView) page.contentLayout.getChildAt(0);
		assertEquals("Alipay", name(ways, 0));

		// the pay app's service is needed; with it, the pay app answers that the user cancelled
		row(ways, 0).performClick();
		dialog(page, R.string.alipay_service_missing);
		installed("com.alipay.android.app");
		row(ways, 0).performClick();
		dialog(page, R.string.alpay_error_6001);

		// UnionPay's plug-in is offered from the market while it is missing
		row(ways, 1).performClick();
		dialog(page, R.string.pay_confirm).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// While the plug-in is missing, confirming opens the market's details page for its
		// package.
		assertEquals("market://details?id=com.unionpay.uppay", started(page).intent.getDataString());

		// installed, it gets the server's trade number; its success closes the page with the action's result code
		installed("com.unionpay.uppay");
		row(ways, 1).performClick();
		ShadowActivity.IntentForResult union = started(page);
		String tn = union.intent.getStringExtra("paydata");
		// The trade number passed in the paydata extra is the key of the payment the server stored
		// under the user, here with amount 99.
		assertTrue(user.getJSONObject("Payments").getJSONObject(tn).getDouble("Amount") == 99);
		// The plug-in's success is fed back as RESULT_OK with pay_result set to success.
		shadowOf(page).receiveResult(union.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
		dialog(page, R.string.pay_success).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(page::isFinishing);
		assertEquals(60235, shadowOf(page).getResultCode());
	}
}
