/*
 * Robolectric tests of the account flows: login, registration, logout, update checks, account
 * management and local settings, all run against the local server from AppTestSupport. Each test
 * builds main or an option page, drives views and dialogs by clicks and polls with
 * AppTestSupport.waitFor. It then checks the server's user records, the "login" preferences and
 * ServerConfig.loginString. Activities built separately do not pass results to each other, so each
 * page's result is handed back by hand with receiveResult.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3063901.ChangePasswordActivity;
import cn.ralrotra.client3063901.ChangeUsernameActivity;
import cn.ralrotra.client3063901.LocalSettingsActivity;
import cn.ralrotra.client3063901.LoginActivity;
import cn.ralrotra.client3063901.ManageAccountActivity;
import cn.ralrotra.client3063901.MyApplication;
import cn.ralrotra.client3063901.OptionListActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.RegActivity;
import cn.ralrotra.client3063901.UserInfoActivity;
import cn.ralrotra.client3063901.main;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * The "login" preferences, where the app keeps loginstr and username.
	 */
	private SharedPreferences login;

	@Before
	public void setUp() throws Exception {
		// Starts the local server before each test; the helpers below read and change its users
		// and data.
		AppTestSupport.startServer();
		login = RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);
	}

	/** The home page with one more menu entry of that action type. */
	private static main home(int actionType) throws Exception {
		// Appends the entry to the served home data only while main is built; the finally removes
		// it so later tests see the usual menu.
		JSONArray menu = AppTestSupport.server.data.getJSONObject("Home").getJSONArray("MenuItems");
		menu.put(new JSONObject().put("ActionType", actionType).put("Title", "Account"));
		// Without a stored login string the home page first prompts to log in or register, so a
		// login is stored beforehand.
		if (RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).getString("loginstr", "").equals("")) {
			AppTestSupport.storedLogin();
		}
		try {
			main activity = Robolectric.buildActivity(main.class).setup().get();
			// Ready once main has content and its loading panel is gone.
			AppTestSupport.waitFor(() -> main.getContent(activity) != null
					&& activity.findViewById(R.id.main_loading).getVisibility() == View.GONE);
			return activity;
		} finally {
			menu.remove(menu.length() - 1);
		}
	}

	/** Opens the menu and taps the added entry; returns the page opened for request code 1. */
	private static Intent openAccountEntry(main activity, Class page) {
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		GridView menu = (GridView) activity.findViewById(R.id.menuGrid);
		// Position 4 is expected to be the entry that home appended.
		menu.getAdapter().getView(4, null, menu).performClick();
		// The entry must open the page for a result with request code 1; receiveResult later
		// answers that same intent.
		ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(page.getName(), opened.intent.getComponent().getClassName());
		assertEquals(1, opened.requestCode);
		return opened.intent;
	}

	private static AlertDialog nextDialog(AlertDialog previous) throws Exception {
		// Waits for a dialog other than previous; with null, any first dialog ends the wait.
		AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != previous);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Taps the dialog's button; the dialog runs the button's listener through the main looper. */
	private static void press(AlertDialog dialog, int button) throws Exception {
		dialog.getButton(button).performClick();
		// The condition is already true; the call only lets the listener queued on the main looper
		// run before the caller checks its effects.
		AppTestSupport.waitFor(() -> true);
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/**
	 * Stores a login and sets ServerConfig.loginString to its LoginStr. It returns the server's
	 * record, so tests can check IsLogin, Password and UserName there afterwards.
	 */
	private static JSONObject loggedIn() throws Exception {
		JSONObject user = AppTestSupport.storedLogin();
		ServerConfig.loginString = user.getString("LoginStr");
		return user;
	}

	private static View row(OptionListActivity options, int position) {
		// A fresh row view; clicking it works only through listeners the adapter sets on the row
		// itself.
		return options.optionList.getAdapter().getView(position, null, options.optionList);
	}

	@Test
	public void menuLoginRefusesAWrongPasswordThenSwitchesUserAndReloadsHome() throws Exception {
		// A second user, kept in server.users under its LoginStr, separate from the stored login.
		JSONObject dora = new JSONObject().put("LoginStr", "dora-login").put("UserName", "dora")
				.put("Password", "secret").put("Cart", new JSONArray());
		AppTestSupport.server.users.put("dora-login", dora);
		// Action type 103 opens LoginActivity, as openAccountEntry checks.
		main home = home(103);
		// Kept to tell, later, that home has loaded new content.
		MainContent before = main.getContent(home);
		Intent intent = openAccountEntry(home, LoginActivity.class);
		LoginActivity page = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		((EditText) page.findViewById(R.id.login_username)).setText("dora");
		EditText password = (EditText) page.findViewById(R.id.login_password);
		password.setText("wrong");
		page.findViewById(R.id.login_button).performClick();
		// The refusal is the first dialog shown, and the page stays open.
		assertEquals("Wrong user name or password", message(nextDialog(null)));

		password.setText("secret");
		page.findViewById(R.id.login_button).performClick();
		// A correct password finishes the page with RESULT_OK and stores this user's loginstr and
		// username.
		AppTestSupport.waitFor(page::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
		assertEquals("dora-login", login.getString("loginstr", ""));
		assertEquals("dora", login.getString("username", ""));
		assertTrue(dora.getBoolean("IsLogin"));

		// Handing RESULT_OK for the same intent makes home reload, which the wait sees as a new
		// content object that has finished loading.
		shadowOf(home).receiveResult(intent, Activity.RESULT_OK, null);
		AppTestSupport.waitFor(() -> main.getContent(home) != before
				&& home.findViewById(R.id.main_loading).getVisibility() == View.GONE);
		assertEquals("dora-login", ServerConfig.loginString);
	}

	@Test
	public void registrationRefusesEmptyOrDifferingFieldsAndStoresTheNewLogin() throws Exception {
		// Action type 104 opens RegActivity.
		Intent intent = openAccountEntry(home(104), RegActivity.class);
		RegActivity page = Robolectric.buildActivity(RegActivity.class, intent).setup().get();
		assertEquals("Register", page.titleText.getText().toString());
		EditText name = (EditText) page.findViewById(R.id.regRecodeName);
		EditText confirm = (EditText) page.findViewById(R.id.regConPassword);
		((EditText) page.findViewById(R.id.regPassword)).setText("pw1");
		((EditText) page.findViewById(R.id.regPhone)).setText("555-0100");
		// The name is still empty here; the single dialog counted below shows that this refusal
		// raises no dialog.
		page.findViewById(R.id.regbtn).performClick();
		name.setText("bob");
		confirm.setText("pw2");
		page.findViewById(R.id.regbtn).performClick();
		assertEquals("The passwords differ", message(nextDialog(null)));
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		confirm.setText("pw1");
		page.findViewById(R.id.regbtn).performClick();
		AppTestSupport.waitFor(page::isFinishing);
		// Looks the new user up by the login string the page stored, which ties that stored login
		// to the registered record.
		JSONObject bob = AppTestSupport.server.users.get(login.getString("loginstr", ""));
		assertEquals("bob", bob.getString("UserName"));
		assertEquals("555-0100", bob.getString("Phone"));
		assertEquals(bob.getString("LoginStr"), ServerConfig.loginString);
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
	}

	@Test
	public void userInfoLogsOutThenOffersLoginAndHomeOffersItAgain() throws Exception {
		// Action type 106 opens UserInfoActivity.
		main home = home(106);
		Intent intent = openAccountEntry(home, UserInfoActivity.class);
		UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
		assertEquals(login.getString("username", ""),
				((TextView) page.findViewById(R.id.userinfo_name)).getText().toString());
		// With a user name stored, the button offers logout; the positive button confirms it.
		page.findViewById(R.id.userinfo_button).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(page.getString(R.string.lg_re_prompt), message(confirm));
		press(confirm, AlertDialog.BUTTON_POSITIVE);
		assertTrue(page.isFinishing());
		// A logout from this page finishes it with result code 1.
		assertEquals(1, shadowOf(page).getResultCode());
		// With "x" as the default, a missing key would show as x, so an empty result means both
		// keys are present and empty.
		assertEquals("", login.getString("loginstr", "x") + login.getString("username", "x"));
		assertEquals("", ServerConfig.loginString);

		// nobody logged in: the page offers login, registration or cancel
		UserInfoActivity empty = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		TextView button = (TextView) empty.findViewById(R.id.userinfo_button);
		assertEquals(empty.getString(R.string.userinfo_login_prompt), button.getText().toString());
		button.performClick();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(empty.getString(R.string.lg_re_prompt1), message(offer));
		// The neutral button is registration: it starts RegActivity and finishes the page.
		press(offer, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(RegActivity.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
		assertTrue(empty.isFinishing());

		// the home page loads anew and, with nobody logged in, offers login or registration
		shadowOf(home).receiveResult(intent, 1, null);
		// Result code 1 makes home start again; a dialog other than offer proves that the start-up
		// prompt came from home.
		AlertDialog start = nextDialog(offer);
		assertEquals(empty.getString(R.string.lg_re_prompt1), message(start));
	}

	@Test
	public void loginFromOptionsReachesHomeWithTheNewUsersCartBadgeAndName() throws Exception {
		// Two cart entries, so the badge should read 2 after the login.
		JSONObject dora = new JSONObject().put("LoginStr", "dora-login").put("UserName", "dora").put("Password", "secret")
				.put("Cart", new JSONArray().put(new JSONObject().put("ItemId", 1)).put(new JSONObject().put("ItemId", 2)));
		AppTestSupport.server.users.put("dora-login", dora);
		main home = home(107);
		// Lets home's start-up login check finish before the account flow begins.
		AppTestSupport.waitFor(() -> main.getLoginCheckTask(home).getStatus() == android.os.AsyncTask.Status.FINISHED);
		// Action type 107 opens OptionListActivity.
		Intent intent = openAccountEntry(home, OptionListActivity.class);
		OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
		// Row 3 of the options list opens LoginActivity.
		row(options, 3).performClick();
		ShadowActivity.IntentForResult opened = shadowOf(options).getNextStartedActivityForResult();
		LoginActivity page = Robolectric.buildActivity(LoginActivity.class, opened.intent).setup().get();
		((EditText) page.findViewById(R.id.login_username)).setText("dora");
		((EditText) page.findViewById(R.id.login_password)).setText("secret");
		page.findViewById(R.id.login_button).performClick();
		AppTestSupport.waitFor(page::isFinishing);
		// Results go back one hop at a time: login to options, then options, once finished, to
		// home.
		shadowOf(options).receiveResult(opened.intent, shadowOf(page).getResultCode(), null);
		options.finish();

		shadowOf(home).receiveResult(intent, shadowOf(options).getResultCode(), null);
		// Home's reload sets MyApplication's user name and cart count for the new user.
		AppTestSupport.waitFor(() -> "dora".equals(MyApplication.userName) && MyApplication.cartCount == 2);
		GridView bottom = (GridView) home.findViewById(R.id.main_bottom_bar);
		// Position 1 of the bottom bar carries the cart count badge.
		assertEquals("2", ((TextView) bottom.getAdapter().getView(1, null, bottom).findViewById(R.id.bottomItemCount)).getText().toString());
	}

	@Test
	public void logoutFromOptionsReachesHomeWhoseLoginCheckThenSaysLoggedOut() throws Exception {
		main home = home(107);
		LoginCheckTask before = main.getLoginCheckTask(home);
		// get() waits for the task's result; the stored user starts logged in.
		assertTrue(((LoginResult) before.get()).loggedIn);
		Intent intent = openAccountEntry(home, OptionListActivity.class);
		OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
		// Row 6, the last of the seven, asks to log out; the positive button confirms.
		row(options, 6).performClick();
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		AppTestSupport.waitFor(options::isFinishing);
		// Both the result code and the result intent of options are forwarded to home.
		shadowOf(home).receiveResult(intent, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
		// Home starts a new login check after the result, and that check finds nobody logged in.
		AppTestSupport.waitFor(() -> main.getLoginCheckTask(home) != before);
		assertFalse(((LoginResult) main.getLoginCheckTask(home).get()).loggedIn);
	}

	@Test
	public void menuOptionsCheckForUpdates() throws Exception {
		Intent intent = openAccountEntry(home(107), OptionListActivity.class);
		OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
		// Seven rows when opened from home; row 5 checks for updates.
		assertEquals(7, options.optionList.getAdapter().getCount());
		row(options, 5).performClick();
		AlertDialog offer = nextDialog(null);
		// The message joins the current version with the name and size of the server's release
		// entry.
		assertEquals("Current version：1.0\nName：Ralrotra 1.1\nSize：2.4 MB", message(offer));
		press(offer, AlertDialog.BUTTON_POSITIVE);
		Intent download = shadowOf(options).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://127.0.0.1/apk/ralrotra-1.1.apk", download.getDataString());

		JSONObject releases = AppTestSupport.server.data.getJSONObject("Releases");
		// With this release entry removed, the server answers that no newer version exists; the
		// finally puts it back for later tests.
		Object release = releases.remove("3063901");
		try {
			row(options, 5).performClick();
			offer = nextDialog(offer);
			assertEquals("This is the newest version", message(offer));
		} finally {
			releases.put("3063901", release);
		}

		// Points the client at an address with no server, so the check ends in the connect-failure
		// message.
		AppTestSupport.setServerUrl("http://127.0.0.1:1");
		row(options, 5).performClick();
		assertEquals(options.getString(R.string.errmsg_createconnectfail), message(nextDialog(offer)));
	}

	@Test
	public void optionsFromUserInfoHideAccountAndLogOutBackToIt() throws Exception {
		JSONObject user = loggedIn();
		MyApplication.isLogin = true;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OptionListActivity.class)
				.putExtra("isFromUserInfo", true).putExtra("HideAccount", true);
		OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
		assertEquals(6, options.optionList.getAdapter().getCount());
		View second = row(options, 1);
		assertEquals("User info", ((TextView) second.findViewById(R.id.optionlist_text)).getText().toString());
		ImageView icon = (ImageView) second.findViewById(R.id.optionlist_image);
		// The second row is User info with icon_menu2, and row 5 becomes logout in this shorter
		// list.
		assertEquals(R.drawable.icon_menu2, shadowOf(icon.getDrawable()).getCreatedFromResId());

		row(options, 5).performClick();
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		AppTestSupport.waitFor(options::isFinishing);
		// A logout from here finishes with code 10099 and echoes isFromUserInfo in the result
		// intent.
		assertEquals(10099, shadowOf(options).getResultCode());
		assertTrue(shadowOf(options).getResultIntent().getBooleanExtra("isFromUserInfo", false));
		assertFalse(MyApplication.isLogin);
		assertFalse(user.getBoolean("IsLogin"));
		assertEquals(options.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());

		// A login string the server does not know makes logout fail: a failure toast is shown and
		// the page stays open.
		ServerConfig.loginString = "nobody";
		OptionListActivity again = Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
		row(again, 5).performClick();
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		AppTestSupport.waitFor(() -> again.getString(R.string.logout_failure).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(again.isFinishing());
	}

	@Test
	public void accountManagementChangesPasswordAndName() throws Exception {
		JSONObject user = loggedIn();
		OptionListActivity options = Robolectric.setupActivity(OptionListActivity.class);
		// Row 1 of the default list shows a confirm dialog; its positive button opens
		// ManageAccountActivity.
		row(options, 1).performClick();
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		Intent intent = shadowOf(options).getNextStartedActivity();
		ManageAccountActivity manage = Robolectric.buildActivity(ManageAccountActivity.class, intent).setup().get();
		ListView list = manage.listView;
		// Rows 0 to 3 of the management list open these pages in this order.
		Class[] pages = { ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class,
				UserInfoActivity.class };
		for (int i = 0; i < pages.length; i++) {
			// Goes through the list's item click, unlike the option rows, which are clicked as
			// views.
			list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
			assertEquals(pages[i].getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
		}

		ChangePasswordActivity password = Robolectric.setupActivity(ChangePasswordActivity.class);
		EditText old = (EditText) password.findViewById(R.id.old_password);
		old.setText("wrong");
		((EditText) password.findViewById(R.id.new_password)).setText("n3w");
		password.findViewById(R.id.password_submit).performClick();
		// A wrong old password is refused with a toast, and the page stays open.
		AppTestSupport.waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
		old.setText(user.getString("Password"));
		password.findViewById(R.id.password_submit).performClick();
		AppTestSupport.waitFor(password::isFinishing);
		// The server's copy now holds the new password.
		assertEquals("n3w", user.getString("Password"));

		ChangeUsernameActivity name = Robolectric.setupActivity(ChangeUsernameActivity.class);
		((EditText) name.findViewById(R.id.new_username)).setText("carol");
		((EditText) name.findViewById(R.id.username_password)).setText("n3w");
		name.findViewById(R.id.username_submit).performClick();
		AppTestSupport.waitFor(name::isFinishing);
		assertEquals("carol", user.getString("UserName"));
		// The new name reaches both the server record and the stored username.
		assertEquals("carol", login.getString("username", ""));
		AppTestSupport.waitFor(() -> "User name changed".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void optionsOpenTheirPagesAndLocalSettingsKeepQuietHoursAndVibration() throws Exception {
		OptionListActivity options = Robolectric.setupActivity(OptionListActivity.class);
		// null skips row 1, whose confirm dialog the account management test covers.
		Class[] pages = { LocalSettingsActivity.class, null, UserInfoActivity.class, LoginActivity.class, RegActivity.class };
		for (int i = 0; i < pages.length; i++) {
			if (pages[i] != null) {
				row(options, i).performClick();
				assertEquals(pages[i].getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
			}
		}

		LocalSettingsActivity settings = Robolectric.setupActivity(LocalSettingsActivity.class);
		// The default preferences file, named after the package with "_preferences".
		SharedPreferences prefs = settings.getSharedPreferences("cn.ralrotra.client3063901_preferences", 0);
		ListPreference start = (ListPreference) settings.findPreference("starttime");
		// Calls the listeners directly; each hour is stored as given, and its summary reads as
		// H:00.
		start.getOnPreferenceChangeListener().onPreferenceChange(start, "8");
		ListPreference end = (ListPreference) settings.findPreference("endtime");
		end.getOnPreferenceChangeListener().onPreferenceChange(end, "22");
		assertEquals("8:00", start.getSummary());
		assertEquals("22:00", end.getSummary());
		assertEquals("8-22", prefs.getString("starttime", "") + "-" + prefs.getString("endtime", ""));
		CheckBoxPreference vibrate = (CheckBoxPreference) settings.findPreference("vibrate");
		// The vibration summary follows the new value, On for true and Off for false.
		vibrate.getOnPreferenceChangeListener().onPreferenceChange(vibrate, true);
		assertEquals("On", vibrate.getSummary());
		vibrate.getOnPreferenceChangeListener().onPreferenceChange(vibrate, false);
		assertEquals("Off", vibrate.getSummary());
	}
}
