/*
 * Robolectric tests that drive the app's web and media screens from outside: the HTML mode page,
 * the startup advert, the embedded web app, the image viewer, the media player and the file
 * browser. Most tests change the server's Home data so that the home activity starts the screen
 * under test, then play the user's taps and the web view's callbacks through Robolectric shadows.
 * They assert on started intents, dialogs, view visibility and history counts. AppTestSupport's
 * server and stored login are set before each test, and openFromHome removes its change afterwards
 * so tests stay independent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.FileListActivity;
import cn.ralrotra.client3063901.HtmlModeActivity;
import cn.ralrotra.client3063901.ImageViewDialogActivity;
import cn.ralrotra.client3063901.ImageViewerActivity;
import cn.ralrotra.client3063901.MediaPlayerActivity;
import cn.ralrotra.client3063901.MyWebChromeClient;
import cn.ralrotra.client3063901.PhoneGap;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.main;

@RunWith(RobolectricTestRunner.class)
public class WebTest {
	/**
	 * The asset page that the tested web views are expected to load; a test waits until a view's
	 * last loaded URL equals it before going on.
	 */
	private static final String PAGE = "file:///android_asset/www/index.html";

	/**
	 * Runs before every test so that each one starts from the server data and stored login that
	 * AppTestSupport sets up.
	 */
	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		AppTestSupport.storedLogin();
	}

	/** The home page opens the item at once, as the server's OpenItems say; returns what it starts. */
	private static Intent openFromHome(int type, String sourceId) throws Exception {
		// The Home object is shared server data, so the OpenItems entry is added for one launch
		// only and removed in the finally block, even when the launch fails.
		JSONObject home = AppTestSupport.server.data.getJSONObject("Home");
		home.put("OpenItems", new JSONArray().put(new JSONObject().put("ActionType", type).put("SourceID", sourceId)));
		try {
			// The home activity reads OpenItems and either starts the item's screen or shows a
			// dialog. The wait ends on either outcome, so a failed lookup does not hang the test.
			main activity = Robolectric.buildActivity(main.class).setup().get();
			AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null
					|| ShadowAlertDialog.getLatestAlertDialog() != null);
			// Returns null when only a dialog appeared, which unknownWebPageIsTold relies on.
			return shadowOf(activity).getNextStartedActivity();
		} finally {
			home.remove("OpenItems");
		}
	}

	/**
	 * Builds the HTML mode screen from the intent that the home page produced and returns once its
	 * web view exists and has loaded PAGE.
	 */
	private static HtmlModeActivity startHtmlMode(Intent intent) throws Exception {
		HtmlModeActivity activity = Robolectric.buildActivity(HtmlModeActivity.class, intent).setup().get();
		AppTestSupport.waitFor(() -> activity.webView != null && PAGE.equals(shadowOf(activity.webView).getLastLoadedUrl()));
		return activity;
	}

	/**
	 * Sends a touch at x = 10 with both times 0, so only y varies. The drag tests therefore move
	 * vertically, and the y difference between DOWN and MOVE is the distance dragged.
	 */
	private static void touch(View view, int action, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
	}

	/**
	 * Message of the newest alert dialog; it throws if no dialog has been shown.
	 */
	private static String latestDialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** The activity that the dialog is built on. */
	private static Context owner(AlertDialog dialog) {
		// Dialogs may wrap their context, for example in a themed wrapper, so base contexts are
		// unwrapped until an Activity is reached. The dialog's context must therefore wrap an
		// activity.
		Context context = dialog.getContext();
		while (!(context instanceof Activity)) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context;
	}

	/** The exit question is up (its Exit ends the process, so it is not pressed here). */
	private static void assertExitAsked(Activity activity) {
		// Checks the message and the positive label against the app's strings, then presses the
		// negative button so the dialog is dismissed and the test can go on.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.app_exit_msg), shadowOf(dialog).getMessage().toString());
		assertEquals(activity.getString(R.string.app_exit), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
	}

	@Test
	public void htmlModeFromHomeLoadsPageWithToolbarAndExitQuestion() throws Exception {
		// Action type 250 opens the HTML mode activity, as the next assertion checks.
		Intent intent = openFromHome(250, "3");
		assertEquals(HtmlModeActivity.class.getName(), intent.getComponent().getClassName());
		HtmlModeActivity activity = startHtmlMode(intent);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		WebView web = activity.webView;

		// back with no history asks whether to exit; with history it goes back
		activity.findViewById(R.id.html_back).performClick();
		// With an empty history the back button leads to the exit question instead of calling
		// goBack.
		assertExitAsked(activity);
		// Pushing two entries gives the view a page to go back to, so the next back click calls
		// goBack exactly once.
		shadowOf(web).pushEntryToHistory(PAGE);
		shadowOf(web).pushEntryToHistory("http://example.invalid/b");
		activity.findViewById(R.id.html_back).performClick();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		activity.findViewById(R.id.html_forward).performClick();
		assertEquals(1, shadowOf(web).getGoForwardInvocations());

		// reload stops a page that is loading, reloads one that is shown
		WebViewClient client = shadowOf(web).getWebViewClient();
		// While a page is loading, reload stops it, so the reload count stays 0. After
		// onPageFinished, the same button reloads and the count becomes 1.
		client.onPageStarted(web, PAGE, null);
		activity.findViewById(R.id.html_reload).performClick();
		assertEquals(0, shadowOf(web).getReloadInvocations());
		client.onPageFinished(web, PAGE);
		activity.findViewById(R.id.html_reload).performClick();
		assertEquals(1, shadowOf(web).getReloadInvocations());
	}

	@Test
	public void htmlModeFloatingButtonsHideShowAndDrag() throws Exception {
		HtmlModeActivity activity = startHtmlMode(openFromHome(250, "3"));
		View show = activity.findViewById(R.id.html_show), back = activity.findViewById(R.id.html_float_back),
				hide = activity.findViewById(R.id.html_hide);
		// At start the buttons are expanded, so the show button is hidden.
		assertEquals(View.GONE, show.getVisibility());

		// a tap on hide collapses the buttons into show; a touch on the page expands them again
		touch(hide, MotionEvent.ACTION_DOWN, 10);
		touch(hide, MotionEvent.ACTION_UP, 10);
		assertEquals(View.VISIBLE, show.getVisibility());
		assertEquals(View.GONE, back.getVisibility());
		assertEquals(View.GONE, hide.getVisibility());
		// Any DOWN on the page expands the buttons again.
		touch(activity.webView, MotionEvent.ACTION_DOWN, 10);
		assertEquals(View.GONE, show.getVisibility());
		assertEquals(View.VISIBLE, back.getVisibility());
		assertEquals(View.VISIBLE, hide.getVisibility());

		// dragging back moves it and hide with it; a small move is no drag, and a tap goes back
		shadowOf(Looper.getMainLooper()).idle();
		int top = back.getTop();
		touch(back, MotionEvent.ACTION_DOWN, 100);
		// A 4 px move (100 to 104) is taken as no drag, so the button stays at top.
		touch(back, MotionEvent.ACTION_MOVE, 104);
		assertEquals(top, back.getTop());
		// A 60 px move (100 to 160) drags back to top + 60, and hide moves by the same amount.
		touch(back, MotionEvent.ACTION_MOVE, 160);
		touch(back, MotionEvent.ACTION_UP, 160);
		assertEquals(top + 60, back.getTop());
		assertEquals(top + 60, hide.getTop());
		// dragging hide moves back with it and leaves the buttons out
		touch(hide, MotionEvent.ACTION_DOWN, 100);
		touch(hide, MotionEvent.ACTION_MOVE, 140);
		touch(hide, MotionEvent.ACTION_UP, 140);
		assertEquals(top + 100, back.getTop());
		assertEquals(View.GONE, show.getVisibility());
		assertEquals(View.VISIBLE, hide.getVisibility());
		// With history reported, a tap on the back button calls goBack; this is this view's first
		// goBack, so the count is 1.
		shadowOf(activity.webView).setCanGoBack(true);
		touch(back, MotionEvent.ACTION_DOWN, 10);
		touch(back, MotionEvent.ACTION_UP, 10);
		assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());

		// a click on it (closing) asks whether to exit
		back.performClick();
		assertExitAsked(activity);
	}

	@Test
	public void htmlModeErrorPageDownloadAndFileChooser() throws Exception {
		HtmlModeActivity activity = startHtmlMode(openFromHome(250, "3"));
		WebView web = activity.webView;
		// The code -2 equals WebViewClient.ERROR_HOST_LOOKUP. The screen shows its own error page
		// through loadDataWithBaseURL, holding the app's error text and the description.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host not found", "http://example.invalid/a");
		String errorPage = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(errorPage.contains(activity.getString(R.string.browser_error)) && errorPage.contains("host not found"));
		// After an error, reload loads the failed URL again rather than reloading the error page
		// that is now shown.
		activity.findViewById(R.id.html_reload).performClick();
		assertEquals("http://example.invalid/a", shadowOf(web).getLastLoadedUrl());

		// a download asks first, then goes to the system
		shadowOf(web).getDownloadListener().onDownloadStart("http://example.invalid/f.zip", "", "", "application/zip", 10);
		assertEquals(activity.getString(R.string.download_message), latestDialogMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The view intent is started after the click's queued work runs, so the main looper is
		// idled first.
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://example.invalid/f.zip", view.getDataString());

		// a file input opens the chooser; the chosen file reaches the page
		final Uri[][] chosen = new Uri[1][];
		// These params return null from createIntent, so the chooser intent the test then sees
		// comes from the activity itself. The test asserts ACTION_CHOOSER on it.
		shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> chosen[0] = value, new WebChromeClient.FileChooserParams() {
			public int getMode() { return MODE_OPEN; }
			public String[] getAcceptTypes() { return new String[] { "image/*" }; }
			public boolean isCaptureEnabled() { return false; }
			public CharSequence getTitle() { return null; }
			public String getFilenameHint() { return null; }
			public Intent createIntent() { return null; }
		});
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Delivers the picked file as the chooser's result; the activity forwards it to the
		// callback as a one-element array.
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.png")));
		assertEquals("file:///sdcard/a.png", chosen[0][0].toString());

		// a page's alert shows in a dialog
		shadowOf(web).getWebChromeClient().onJsAlert(web, PAGE, "Hello", new JsResult(result -> { }));
		assertEquals("Hello", latestDialogMessage());
	}

	@Test
	public void htmlModeAdvertShowsOnceADayFadesAndOpensItsAction() throws Exception {
		// Source "1" is a page with an advert: the bottom bar appears, and after 3000 ms of
		// main-looper time it is gone.
		Intent intent = openFromHome(250, "1");
		HtmlModeActivity activity = startHtmlMode(intent);
		View bar = activity.findViewById(R.id.bottombar);
		AppTestSupport.waitFor(() -> bar.getVisibility() == View.VISIBLE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(View.GONE, bar.getVisibility());
		((ImageView) HtmlModeActivity.getAdView(activity).getChildAt(0)).performClick();
		AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(BaseActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("News", ((ActionItem) opened.getSerializableExtra("ActionItem")).title);

		// the same day it does not show again
		HtmlModeActivity again = startHtmlMode(intent);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(0, HtmlModeActivity.getAdView(again).getChildCount());
	}

	@Test
	public void unknownWebPageIsTold() throws Exception {
		// Source "9" has no page, so no activity starts; openFromHome returns null and a dialog
		// names the missing page.
		assertNull(openFromHome(250, "9"));
		assertEquals("No web page 9", latestDialogMessage());
	}

	@Test
	public void startupAdvertOpensItsLinkThenMainViewLoadsOnceADay() throws Exception {
		// Action type 260 opens the PhoneGap activity, which first shows a startup advert.
		Intent intent = openFromHome(260, "2");
		assertEquals(PhoneGap.class.getName(), intent.getComponent().getClassName());
		PhoneGap activity = Robolectric.buildActivity(PhoneGap.class, intent).setup().get();
		// The click is only tested once the advert image has a drawable, that is, once it has
		// loaded.
		AppTestSupport.waitFor(() -> activity.adImageView != null && activity.adImageView.getDrawable() != null);
		activity.adImageView.performClick();
		AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals("News", ((ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem")).title);
		// Opening the advert's action also hides the advert layout; the main web view then loads
		// PAGE.
		assertEquals(View.GONE, activity.adLayout.getVisibility());
		AppTestSupport.waitFor(() -> activity.mainView != null && PAGE.equals(shadowOf(activity.mainView).getLastLoadedUrl()));

		// the same day the main view follows at once
		PhoneGap again = Robolectric.buildActivity(PhoneGap.class, intent).setup().get();
		AppTestSupport.waitFor(() -> again.mainView != null && PAGE.equals(shadowOf(again.mainView).getLastLoadedUrl()));
		// The same day, the second instance never creates the advert layout, so the field stays
		// null.
		assertNull(again.adLayout);
	}

	@Test
	public void startupAdvertClosesOnTouchAndFadesAfterItsTimeOnceTheIntervalHasPassed() throws Exception {
		Intent intent = openFromHome(260, "2");
		PhoneGap activity = Robolectric.buildActivity(PhoneGap.class, intent).setup().get();
		AppTestSupport.waitFor(() -> activity.adImageView != null && activity.adImageView.getDrawable() != null);
		// Any touch on the advert layout closes it at once.
		touch(activity.adLayout, MotionEvent.ACTION_DOWN, 10);
		assertEquals(View.GONE, activity.adLayout.getVisibility());
		AppTestSupport.waitFor(() -> activity.mainView != null && PAGE.equals(shadowOf(activity.mainView).getLastLoadedUrl()));

		// Writes an old last-shown date into the login preferences, so the display interval counts
		// as passed and the next instance shows the advert again. commit writes before the
		// activity is built.
		activity.getSharedPreferences("login", 0).edit().putString("LastAdvPopupDate", "2000-01-01 00:00:00").commit();
		PhoneGap later = Robolectric.buildActivity(PhoneGap.class, intent).setup().get();
		AppTestSupport.waitFor(() -> later.adImageView != null && later.adImageView.getDrawable() != null && later.mainView != null);
		// With no touch, 4000 ms of main-looper time lets the advert hide by itself; the main view
		// then loads PAGE.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		AppTestSupport.waitFor(() -> PAGE.equals(shadowOf(later.mainView).getLastLoadedUrl()));
		assertEquals(View.GONE, later.adLayout.getVisibility());
	}

	@Test
	public void webAppLinksHistoryErrorsDownloadsAndFiles() throws Exception {
		// Started directly with a url extra, so no home-page round trip is needed.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneGap.class).putExtra("url", PAGE);
		PhoneGap activity = Robolectric.buildActivity(PhoneGap.class, intent).setup().get();
		AppTestSupport.waitFor(() -> activity.mainView != null && PAGE.equals(shadowOf(activity.mainView).getLastLoadedUrl()));
		WebView web = activity.mainView;
		WebViewClient client = shadowOf(web).getWebViewClient();

		// web links load in the view; the app's links open its actions
		assertFalse(client.shouldOverrideUrlLoading(web, "http://example.invalid/b"));
		assertTrue(client.shouldOverrideUrlLoading(web, "actionitems:1"));
		AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(BaseActivity.class.getName(), opened.getComponent().getClassName());
		// the user comes back from the opened page: the web app's questions show on the web app
		Robolectric.buildActivity(BaseActivity.class, opened).setup().pause().stop().destroy();
		assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:401"));
		AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// The number after actiongroup: becomes the ActionItem's actionId, here 401.
		assertEquals(401, ((ActionItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem")).actionId);

		// history: jump pages of the server are not kept; back goes one page back
		shadowOf(web).pushEntryToHistory(PAGE);
		shadowOf(web).pushEntryToHistory("http://example.invalid/b");
		// Three visits are reported, but the server's Jump.aspx page is left out of historyback,
		// which keeps two entries.
		client.doUpdateVisitedHistory(web, PAGE, false);
		client.doUpdateVisitedHistory(web, AppTestSupport.server.url() + "/Jump.aspx?to=b", false);
		client.doUpdateVisitedHistory(web, "http://example.invalid/b", false);
		assertEquals(2, activity.mainView.historyback.size());
		// onKeyDown returns true for back: it consumes the key, calls goBack once and drops one
		// entry, leaving 1.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertEquals(1, activity.mainView.historyback.size());

		client.onReceivedError(web, -2, "host not found", "http://example.invalid/b");
		// The error page is loaded from posted work, so the looper is idled before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("host not found"));

		shadowOf(web).getDownloadListener().onDownloadStart("http://example.invalid/f.zip", "", "", "application/zip", 10);
		assertEquals(activity.getString(R.string.download_message), latestDialogMessage());
		// The download question is built on the web app activity itself, not on the screen opened
		// earlier.
		assertSame(activity, owner(ShadowAlertDialog.getLatestAlertDialog()));

		final Uri[] chosen = new Uri[1];
		((MyWebChromeClient) shadowOf(web).getWebChromeClient()).openFileChooser((ValueCallback<Uri>) value -> chosen[0] = value);
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/b.txt")));
		assertEquals("file:///sdcard/b.txt", chosen[0].toString());
		shadowOf(web).getWebChromeClient().onJsAlert(web, PAGE, "Hello", new JsResult(result -> { }));
		assertEquals("Hello", latestDialogMessage());
		assertSame(activity, owner(ShadowAlertDialog.getLatestAlertDialog()));
	}

	@Test
	public void imageDialogOpensViewerWithZoomMenuAndSave() throws Exception {
		// The test server serves the image; the wait below expects its bitmap to be 32 px wide.
		String source = AppTestSupport.server.url() + "/Image.bmp?ID=photo1";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewDialogActivity.class).putExtra("SourceID", source);
		ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, intent).setup().get();
		ImageView image = (ImageView) dialog.findViewById(R.id.targetImage);
		AppTestSupport.waitFor(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 32);
		// This button does not just close the dialog: it starts the full viewer with the same
		// SourceID and finishes the dialog.
		dialog.findViewById(R.id.closeButton).performClick();
		Intent full = shadowOf(dialog).getNextStartedActivity();
		assertEquals(source, full.getStringExtra("SourceID"));
		assertTrue(dialog.isFinishing());

		ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, full).setup().get();
		WebView web = (WebView) viewer.findViewById(R.id.viewerWebView);
		assertTrue(web.getSettings().supportZoom() && web.getSettings().getBuiltInZoomControls());
		// The viewer shows the image through HTML with the source URL in it, in a web view with
		// zoom and built-in zoom controls on.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(source));

		// the control bar: the menu button toggles it, and it hides by itself
		View bar = viewer.findViewById(R.id.viewerControlBar);
		// The control bar starts visible, so the first press hides it and the second shows it. It
		// then hides itself after 3000 ms.
		viewer.findViewById(R.id.viewerAction).performClick();
		assertEquals(View.GONE, bar.getVisibility());
		viewer.findViewById(R.id.viewerAction).performClick();
		assertEquals(View.VISIBLE, bar.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(View.GONE, bar.getVisibility());

		GridView menu = (GridView) viewer.findViewById(R.id.viewerMenu);
		// Menu item 0 goes home to main with FLAG_ACTIVITY_CLEAR_TOP; item 1 saves the image.
		menu.getAdapter().getView(0, null, menu).performClick();
		Intent home = shadowOf(viewer).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		menu.getAdapter().getView(1, null, menu).performClick();
		AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// Formatting image_saved with an empty argument gives the message without the path.
		// Removing that from the toast leaves the saved file's path, and the file must not be
		// empty.
		String saved = ShadowToast.getTextOfLatestToast().replace(viewer.getString(R.string.image_saved, ""), "");
		assertTrue(new File(saved).length() > 0);
		viewer.findViewById(R.id.viewerClose).performClick();
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void mediaPlayerPlaysPausesSeeksAndShowsTime() throws Exception {
		String url = "http://example.invalid/song.mp3";
		// Registers a 60000 ms medium with no preparation delay, so the shadow player is prepared
		// at once and its length shows as 01:00.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Action type 270 takes the media URL as its SourceID and opens MediaPlayerActivity.
		Intent intent = openFromHome(270, url);
		assertEquals(MediaPlayerActivity.class.getName(), intent.getComponent().getClassName());
		MediaPlayerActivity activity = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
		TextView time = (TextView) activity.findViewById(R.id.mediaTime);
		AppTestSupport.waitFor(() -> time.getText().toString().equals("00:00 / 01:00"));
		// Once prepared, the loading indicator is hidden and the title shows "film".
		assertEquals(View.GONE, activity.findViewById(R.id.mediaLoading).getVisibility());
		assertEquals("film", ((TextView) activity.findViewById(R.id.mediaTitle)).getText().toString());

		SeekBar seek = (SeekBar) activity.findViewById(R.id.mediaSeekBar);
		// A user change to progress 500 seeks to half the length: the time reads 00:30 of 01:00,
		// and the bar keeps 500.
		shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 500, true);
		AppTestSupport.waitFor(() -> time.getText().toString().equals("00:30 / 01:00") && seek.getProgress() == 500);

		ImageView play = (ImageView) activity.findViewById(R.id.mediaPlay);
		// Playback runs after setup, so the first click pauses it and shows video_paused, and the
		// second click resumes it.
		play.performClick();
		assertFalse(MediaPlayerActivity.getMediaPlayer(activity).isPlaying());
		assertEquals(R.drawable.video_paused, shadowOf(play.getDrawable()).getCreatedFromResId());
		play.performClick();
		assertTrue(MediaPlayerActivity.getMediaPlayer(activity).isPlaying());
		activity.findViewById(R.id.mediaClose).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fileListBrowsesFoldersAndReturnsTheChosenFile() throws Exception {
		// Builds root/docs/a.txt so the browser has one folder holding one file.
		File root = Environment.getExternalStorageDirectory();
		File docs = new File(root, "docs");
		docs.mkdirs();
		File file = new File(docs, "a.txt");
		file.createNewFile();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileListActivity.class).putExtra("isExtends", true);
		FileListActivity activity = Robolectric.buildActivity(FileListActivity.class, intent).setup().get();
		ListView list = activity.listView;
		assertEquals(root.getPath(), activity.titleText.getText().toString());
		// The docs row is looked up in the activity's path list rather than assumed, since the
		// root may list other entries. Folder labels end with a slash.
		int docsRow = FileListActivity.getPathList(activity).indexOf(docs.getPath());
		assertEquals("docs/", ((TextView) list.getAdapter().getView(docsRow, null, list)).getText().toString());
		list.performItemClick(null, docsRow, 0);
		assertEquals(docs.getPath(), activity.titleText.getText().toString());
		// Inside a folder, row 0 is ".." and goes back up; the title shows the current folder's
		// path.
		assertEquals("..", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
		list.performItemClick(null, 0, 0);
		assertEquals(root.getPath(), activity.titleText.getText().toString());
		list.performItemClick(null, docsRow, 0);
		// In docs, row 1 is a.txt, right after "..". Choosing a file returns it as a file Uri with
		// RESULT_OK and finishes the activity.
		list.performItemClick(null, 1, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(Uri.fromFile(file), shadowOf(activity).getResultIntent().getData());
		assertTrue(activity.isFinishing());
	}
}
