/*
 * Robolectric tests of the app's start activity against the local test server: first-start
 * registration, the home page styles (grid, list, HTML and a local start page), the stored-login
 * check with cart count and check service, retry after a failed load, open items and notice
 * extras, the menu, and exiting on back. setUp starts the server and keeps its Home object, so a
 * test can change what the home request returns; tests that change it set it back in a finally
 * block. startMain builds main through its full setup, and waitForHome waits until the loading
 * view is gone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.LocalSettingsActivity;
import cn.ralrotra.client3063901.MyApplication;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.RegActivity;
import cn.ralrotra.client3063901.main;
import cn.ralrotra.client3063901.view.BaseMenuBar;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * The server's Home data; changing it changes the next home load.
	 */
	private JSONObject home;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		// A test that changes this object must restore it, as the finally blocks do.
		home = AppTestSupport.server.data.getJSONObject("Home");
	}

	private static main startMain(Intent intent) {
		// setup runs create, start and resume, so the start's loading begins at once.
		return Robolectric.buildActivity(main.class, intent).setup().get();
	}

	private static void waitForHome(main activity) throws InterruptedException {
		final View loading = activity.findViewById(R.id.main_loading);
		// The loading view being GONE marks the home as shown.
		AppTestSupport.waitFor(() -> loading.getVisibility() == View.GONE);
	}

	@Test
	public void firstStartRegistersAndShowsHomeGridWithBottomBar() throws Exception {
		// With no login stored, start asks to register before loading home.
		main activity = startMain(null);
		// with no login the start offers registration (or login) and waits for it
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The positive button leads to registration.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(() -> true);
		// Registration is started for a result; the queue is then cleared so later checks see only
		// newer starts.
		ShadowActivity.IntentForResult reg = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).clearNextStartedActivities();
		RegActivity page = Robolectric.buildActivity(RegActivity.class, reg.intent).setup().get();
		((TextView) page.findViewById(R.id.regRecodeName)).setText("erin");
		((TextView) page.findViewById(R.id.regPassword)).setText("pw");
		((TextView) page.findViewById(R.id.regConPassword)).setText("pw");
		// Registering as erin with matching passwords finishes the registration page.
		page.findViewById(R.id.regbtn).performClick();
		AppTestSupport.waitFor(page::isFinishing);
		// Its result is passed back to main, which then loads home.
		shadowOf(activity).receiveResult(reg.intent, shadowOf(page).getResultCode(), null);
		waitForHome(activity);
		GridView grid = (GridView) activity.findViewById(R.id.main_grid);
		assertEquals(View.VISIBLE, grid.getVisibility());
		// The home grid shows 3 items and the bottom bar 3 entries.
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("Ralrotra Home", ((TextView) activity.findViewById(R.id.main_title)).getText().toString());
		assertEquals(3, ((GridView) activity.findViewById(R.id.main_bottom_bar)).getAdapter().getCount());
		// The new login string is kept in the "login" preferences under "loginstr" and keys the
		// server's user.
		String loginStr = RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).getString("loginstr", "");
		assertEquals("erin", AppTestSupport.server.users.get(loginStr).getString("UserName"));
		assertEquals(loginStr, ServerConfig.loginString);

		// a grid item opens its action in the page host
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(BaseActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("News", ((ActionItem) opened.getSerializableExtra("ActionItem")).title);
	}

	@Test
	public void registrationAsInitUidNamesTheUser() throws Exception {
		// A stored login lets start skip registration.
		AppTestSupport.storedLogin();
		main activity = startMain(null);
		waitForHome(activity);
		main.getContentLoader(activity);
		// Registers the name alice; the latch counts down to 0 once that is done.
		main.register(activity, new StartupMonitor(activity), "alice");
		AppTestSupport.waitFor(() -> main.getLatch().getCount() == 0);
		// Both the server user and the app's preferences now hold the name.
		assertEquals("alice", AppTestSupport.server.users.get(ServerConfig.loginString).getString("UserName"));
		assertEquals("alice", main.getPrefs(activity).getString("username"));
	}

	@Test
	public void listStyleAndHtmlHomePages() throws Exception {
		AppTestSupport.storedLogin();
		// ListStyle 1 shows a list in place of the grid.
		home.put("ListStyle", 1);
		try {
			main activity = startMain(null);
			waitForHome(activity);
			ListView list = (ListView) activity.findViewById(R.id.main_list);
			assertEquals(View.VISIBLE, list.getVisibility());
			assertEquals(View.GONE, activity.findViewById(R.id.main_grid).getVisibility());
			assertEquals(3, list.getAdapter().getCount());
		} finally {
			home.put("ListStyle", 0);
		}
		// A non-empty Html shows the web view, hides the list panel and uses the home_title string
		// as title.
		home.put("Html", "<p>Hello</p>");
		try {
			main activity = startMain(null);
			waitForHome(activity);
			assertEquals(View.VISIBLE, activity.findViewById(R.id.main_webview).getVisibility());
			assertEquals(View.GONE, activity.findViewById(R.id.main_list_panel).getVisibility());
			assertEquals(activity.getString(R.string.home_title),
					((TextView) activity.findViewById(R.id.main_title)).getText().toString());
		} finally {
			home.put("Html", "");
		}
	}

	@Test
	public void storedLoginIsCheckedAndCartCountShown() throws Exception {
		JSONObject user = AppTestSupport.storedLogin();
		// Two cart items, which the bottom bar's second entry shows as 2.
		user.getJSONArray("Cart").put(new JSONObject().put("ItemId", 1)).put(new JSONObject().put("ItemId", 2));
		// A 400dp wide screen gives bottom-bar columns of (400 - 40) / 4 = 90.
		RuntimeEnvironment.setQualifiers("w400dp");
		main activity = startMain(null);
		waitForHome(activity);
		// The stored login was checked with the server, then the user name and cart count were
		// loaded.
		assertTrue(main.registered);
		AppTestSupport.waitFor(() -> user.optString("UserName").equals(MyApplication.userName));
		AppTestSupport.waitFor(() -> MyApplication.cartCount == 2);
		// with a login the background check service starts, as push_type "http" says
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("cn.ralrotra.client3063901.CheckNewService", service.getComponent().getClassName());
		GridView bottom = (GridView) activity.findViewById(R.id.main_bottom_bar);
		TextView count = (TextView) bottom.getAdapter().getView(1, null, bottom).findViewById(R.id.bottomItemCount);
		assertEquals(View.VISIBLE, count.getVisibility());
		assertEquals("2", count.getText().toString());
		// The home entry has no count, so its count view is GONE.
		TextView homeCount = (TextView) bottom.getAdapter().getView(0, null, bottom).findViewById(R.id.bottomItemCount);
		assertEquals(View.GONE, homeCount.getVisibility());
		// the bottom bar's columns are sized by the screen's width
		assertEquals((400 - 40) / 4, bottom.getRequestedColumnWidth());
	}

	@Test
	public void failedLoadShowsErrorAndRetryLoadsHome() throws Exception {
		AppTestSupport.storedLogin();
		// Port 1 has no server, so the first load fails with a dialog.
		AppTestSupport.setServerUrl("http://127.0.0.1:1");
		main activity = startMain(null);
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The server address is set back before retry, so the retry loads home and shows the grid.
		AppTestSupport.setServerUrl(AppTestSupport.server.url());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		final GridView grid = (GridView) activity.findViewById(R.id.main_grid);
		AppTestSupport.waitFor(() -> grid.getVisibility() == View.VISIBLE);
	}

	@Test
	public void htmlStartModeShowsLocalStartPageAfterSplash() throws Exception {
		AppTestSupport.storedLogin();
		try {
			// Runs once without and once with full screen.
			for (boolean fullScreen : new boolean[] { false, true }) {
				home.put("HtmlConfig", new JSONObject().put("StartPage", "index.html").put("SplashDelay", 1000).put("FullScreen", fullScreen));
				main activity = startMain(null);
				// With HtmlConfig, start loads the local start page in a Cordova web view.
				AppTestSupport.waitFor(() -> activity.cordovaWebView != null);
				assertEquals("file:///android_asset/www/index.html", shadowOf(activity.cordovaWebView).getLastLoadedUrl());
				assertEquals(View.VISIBLE, activity.findViewById(R.id.main_loading).getVisibility());
				// After the 1000 ms splash delay, the web view shows and the loading view hides.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
				assertEquals(View.VISIBLE, activity.cordovaWebView.getVisibility());
				assertEquals(View.GONE, activity.findViewById(R.id.main_loading).getVisibility());
				int flags = activity.getWindow().getAttributes().flags;
				// Full screen sets the window's full-screen flag and hides the title bar's parent.
				assertEquals(fullScreen, (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
				assertEquals(fullScreen, ((View) activity.findViewById(android.R.id.title).getParent()).getVisibility() == View.GONE);
			}
		} finally {
			home.remove("HtmlConfig");
		}
	}

	@Test
	public void openItemsOpenAtOnceWithTheirPageList() throws Exception {
		AppTestSupport.storedLogin();
		// Two open items; the first opens at once and carries both as its page list.
		home.put("OpenItems", new JSONArray().put(new JSONObject().put("ActionType", 10).put("ActionID", 1).put("Title", "First"))
				.put(new JSONObject().put("ActionType", 10).put("ActionID", 401).put("Title", "Second")));
		try {
			main activity = startMain(null);
			AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
			Intent opened = shadowOf(activity).getNextStartedActivity();
			assertEquals("First", ((ActionItem) opened.getSerializableExtra("ActionItem")).title);
			InnerItem inner = (InnerItem) opened.getSerializableExtra("InnerItem");
			assertEquals(2, inner.pages.items.size());
		} finally {
			home.remove("OpenItems");
		}
	}

	@Test
	public void noticeExtrasOpenTheirActionAfterHome() throws Exception {
		AppTestSupport.storedLogin();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), main.class);
		// ZhuiType and ZhuiID are opened as an action with actionType 10 and actionId 1 once home
		// is shown.
		intent.putExtra("ZhuiType", 10).putExtra("ZhuiID", 1).putExtra("NewContent", "Spring sale");
		main activity = startMain(intent);
		AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		ActionItem item = (ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem");
		assertEquals(10, item.actionType);
		assertEquals(1, item.actionId);
	}

	@Test
	public void menuEntriesOpenHomeSettingsAndActions() throws Exception {
		AppTestSupport.storedLogin();
		main activity = startMain(null);
		waitForHome(activity);
		// The menu key shows the menu bar with 4 entries.
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		BaseMenuBar bar = (BaseMenuBar) activity.findViewById(R.id.main_menu_bar);
		assertEquals(View.VISIBLE, bar.getVisibility());
		GridView menu = (GridView) bar.findViewById(R.id.menuGrid);
		assertEquals(4, menu.getAdapter().getCount());

		View homeEntry = menu.getAdapter().getView(0, null, menu);
		assertEquals(activity.getString(R.string.home), ((TextView) homeEntry.findViewById(R.id.menuItemTitle)).getText());
		// Home restarts main with CLEAR_TOP.
		homeEntry.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(main.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// Entry 2 opens the local settings.
		menu.getAdapter().getView(2, null, menu).performClick();
		assertEquals(LocalSettingsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// search with no handler set does nothing
		menu.getAdapter().getView(1, null, menu).performClick();
		assertFalse(shadowOf(activity).peekNextStartedActivity() != null);

		// Entry 3 opens its action, titled About us.
		menu.getAdapter().getView(3, null, menu).performClick();
		AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals("About us",
				((ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem")).title);
	}

	@Test
	public void backTwiceExitsButNotAfterThePauseEnds() throws Exception {
		AppTestSupport.storedLogin();
		main activity = startMain(null);
		waitForHome(activity);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// A first back starts the exit pause; after 2100 ms the pause has ended, so the next back
		// counts as a first one again.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(activity.isFinishing());
		// A second back within the pause finishes the activity.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void serverRefusalIsToldInTheErrorDialog() throws Exception {
		// A stored login string the server does not know.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", "unknown")
				.commit();
		startMain(null);
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The server's refusal text is shown in the error dialog.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Not registered"));
	}
}
