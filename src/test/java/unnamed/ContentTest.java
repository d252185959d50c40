/*
 * Drives the content pages under Robolectric against the stub server: articles shown in a web view
 * with their link schemes, menu settings, touch handling, file chooser, alerts and downloads,
 * refusals and retries, the commodity, person and weibo detail pages, and sharing. setUp snapshots
 * five store sections as JSON text, and the after-step rebuilds them and points the app back at
 * the stub server, since several tests change the store or aim the server setting at an
 * unreachable port. Each page is opened from a plain host page, and the start intent recorded
 * there is built into the real activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppTestSupport.find;
import static unnamed.AppTestSupport.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;


import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.ImageViewDialogActivity;
import cn.ralrotra.client3063901.MyWebChromeClient;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.ShareActivity;
import cn.ralrotra.client3063901.component.MyScrollViewTo;
import cn.ralrotra.client3063901.view.CommodityDetailPageView;
import cn.ralrotra.client3063901.view.ContentShowView;
import cn.ralrotra.client3063901.view.PersonDetailPageView;
import cn.ralrotra.client3063901.view.WeiboDetailPageView;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
	/**
	 * The store sections snapshotted for each test; Shares is an array and the others are objects,
	 * and restoreStore rebuilds each with the matching type.
	 */
	private static final String[] KINDS = { "Contents", "Commodities", "People", "Weibos", "Shares" };
	private JSONObject data;
	private final JSONObject saved = new JSONObject();
	private JSONObject user;

	@Before
	public void setUp() throws Exception {
		data = AppTestSupport.startServer().data;
		user = AppTestSupport.storedLogin();
		for (String kind : KINDS) {
			saved.put(kind, data.get(kind).toString());
		}
	}

	@After
	public void restoreStore() throws Exception {
		// The server setting goes back to the stub server, as some tests aim it at port 1 to make
		// loads fail.
		AppTestSupport.setServerUrl(AppTestSupport.server.url());
		data.put("Contents", new JSONObject(saved.getString("Contents"))).put("Commodities", new JSONObject(saved.getString("Commodities")))
				.put("People", new JSONObject(saved.getString("People"))).put("Weibos", new JSONObject(saved.getString("Weibos")))
				.put("Shares", new org.json.JSONArray(saved.getString("Shares")));
	}

	/** Opens a content page (action type 300) as a touched item does, from a page of the host. */
	private static BaseActivity open(JSONObject item) throws Exception {
		BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// The item is changed in place to action type 310 before it is wrapped, so the caller's
		// JSON carries that type afterwards.
		HtmlModeController.open(from, new ActionItem(item.put("ActionType", 310)), null);
		AppTestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		// The page is built from the plain start intent, then the main looper is idled once so
		// work posted during setup has run before the test looks.
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return page;
	}

	private static Intent next(Activity from) throws Exception {
		AppTestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	private static String nextTitle(Activity from) throws Exception {
		return ((ActionItem) next(from).getSerializableExtra("ActionItem")).title;
	}

	private static String shown(ContentShowView view) {
		// The HTML last handed to the web view as data, so link navigation handled by the app
		// shows here while plain URL loads do not.
		return shadowOf(view.webView).getLastLoadDataWithBaseURL().data;
	}

	private static void touch(View view, int action, float x, float y) {
		// Down time and event time are both now, with no meta state; x and y are in the view's
		// coordinates.
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
	}

	private static void pull(View root) {
		MyScrollViewTo scroll = find(root, MyScrollViewTo.class);
		// A 390-pixel downward drag from near the top, which the detail tests use to make a page
		// load its data again.
		touch(scroll, MotionEvent.ACTION_DOWN, 100, 10);
		touch(scroll, MotionEvent.ACTION_MOVE, 100, 400);
		touch(scroll, MotionEvent.ACTION_UP, 100, 400);
	}

	private static JSONObject festival() throws Exception {
		return new JSONObject().put("SourceID", "festival").put("Title", "Festival");
	}

	@Test
	public void contentPageShowsTheArticleAndFollowsItsLinks() throws Exception {
		BaseActivity page = open(festival());
		ContentShowView view = find(page.contentLayout, ContentShowView.class);
		assertEquals("Harbour festival", page.titleText.getText().toString());
		assertTrue(shown(view).contains("Boats and music"));
		// the optimised layout fits the pictures to the screen
		assertTrue(shown(view).contains("<img style=\"max-width:" + view.screenwidth + "px\""));

		// Links are tested by calling the view's client directly: true means the app handled the
		// URL itself.
		WebViewClient client = shadowOf(view.webView).getWebViewClient();
		// action:0 starts a page, here titled Programme; nav: and content: links load other
		// entries into the same view, and the content link also changes the page title.
		assertTrue(client.shouldOverrideUrlLoading(view.webView, "action:0"));
		assertEquals("Programme", nextTitle(page));
		client.shouldOverrideUrlLoading(view.webView, "nav:map");
		AppTestSupport.waitFor(() -> shown(view).contains("ferry pier"));
		client.shouldOverrideUrlLoading(view.webView, "content:library");
		AppTestSupport.waitFor(() -> shown(view).contains("old post office"));
		assertEquals("New library", page.titleText.getText().toString());

		// a web page loads in the view and joins its history; back and forward walk it
		assertFalse(client.shouldOverrideUrlLoading(view.webView, "http://example.org/more"));
		client.doUpdateVisitedHistory(view.webView, "http://example.org/more", false);
		page.findViewById(R.id.content_back).performClick();
		// After one back the back list holds one entry; forward reloads the web URL, and two more
		// backs reach a page with nothing behind it, which finishes.
		assertEquals(1, view.historyback.size());
		page.findViewById(R.id.content_forward).performClick();
		assertEquals("http://example.org/more", shadowOf(view.webView).getLastLoadedUrl());
		page.findViewById(R.id.content_back).performClick();
		page.findViewById(R.id.content_back).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void menuKeepsTheReadersSettingsAndOpensTheWebPageAndShare() throws Exception {
		BaseActivity page = open(festival());
		ContentShowView view = find(page.contentLayout, ContentShowView.class);
		RoboMenu menu = new RoboMenu(page);
		page.onPrepareOptionsMenu(menu);
		// Six menu items while the page has a web address of its own.
		assertEquals(6, menu.size());
		((RoboMenuItem) menu.getItem(0)).click();
		// The first item opens a choice of sizes; the third choice gives 22px text.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertTrue(shown(view).contains("font-size:22px"));

		((RoboMenuItem) menu.getItem(1)).click();
		AppTestSupport.waitFor(() -> shown(view).contains("background:#111111"));
		// Turning night mode on renames the item.
		assertEquals(page.getString(R.string.content_night_on), menu.getItem(1).getTitle().toString());
		((RoboMenuItem) menu.getItem(2)).click();
		AppTestSupport.waitFor(() -> shown(view).contains("img{display:none}"));
		((RoboMenuItem) menu.getItem(3)).click();
		// Turning optimisation off drops the picture width limit from the HTML.
		AppTestSupport.waitFor(() -> !shown(view).contains("max-width"));
		// the settings last: a page opened later shows in them
		page.onPrepareOptionsMenu(menu);
		assertEquals(page.getString(R.string.content_optimize_off), menu.getItem(3).getTitle().toString());

		((RoboMenuItem) menu.getItem(4)).click();
		Intent browser = next(page);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The fifth item opens the article's web address in an outside viewer with ACTION_VIEW.
		assertEquals("http://example.org/festival", browser.getDataString());
		page.findViewById(R.id.content_share).performClick();
		Intent share = next(page);
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		// Share starts ShareActivity with the shown title.
		assertEquals("Harbour festival", share.getStringExtra("Title"));

		// a page with no web address of its own offers none
		((ContentWebViewClient) shadowOf(view.webView).getWebViewClient()).shouldOverrideUrlLoading(view.webView, "content:library");
		AppTestSupport.waitFor(() -> shown(view).contains("old post office"));
		page.onPrepareOptionsMenu(menu);
		assertEquals(5, menu.size());
	}

	@Test
	public void touchesSwapTheToolbarForFloatingButtonsAndASwipeAtTheLeftEdgeCloses() throws Exception {
		BaseActivity page = open(festival());
		ContentShowView view = find(page.contentLayout, ContentShowView.class);
		touch(view.webView, MotionEvent.ACTION_DOWN, 10, 100);
		// Touching the web view hides the toolbar and shows the floating back and menu buttons.
		assertEquals(View.GONE, view.toolbar.getVisibility());
		assertEquals(View.VISIBLE, view.goback.getVisibility());
		assertEquals(View.VISIBLE, view.menu.getVisibility());
		// a tap on the toolbar (not on its buttons) brings it back
		View.OnTouchListener drag = shadowOf(view.toolbar).getOnTouchListener();
		// Down and up at one point through the toolbar's own touch listener count as a tap, not a
		// drag.
		drag.onTouch(view.toolbar, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		drag.onTouch(view.toolbar, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals(View.VISIBLE, view.toolbar.getVisibility());
		assertEquals(View.GONE, view.goback.getVisibility());

		// a move to the right at the left edge lets the swipe close the page
		touch(view.webView, MotionEvent.ACTION_MOVE, 200, 100);
		long t = SystemClock.uptimeMillis();
		page.pager.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
		page.pager.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, 100, 0));
		page.pager.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 300, 100, 0));
		assertTrue(page.isFinishing());

		// kept shown, the toolbar stays; the floating back button closes a page with no history
		BaseActivity fixed = open(festival().put("DisplayMode", 1));
		ContentShowView other = find(fixed.contentLayout, ContentShowView.class);
		touch(other.webView, MotionEvent.ACTION_DOWN, 10, 100);
		assertEquals(View.VISIBLE, other.toolbar.getVisibility());
		// Down then up on the floating back button, with no history, finishes the page.
		touch(other.goback, MotionEvent.ACTION_DOWN, 10, 10);
		touch(other.goback, MotionEvent.ACTION_UP, 10, 10);
		assertTrue(fixed.isFinishing());
	}

	@Test
	public void pageFileInputAlertAndDownloadGoThroughThePage() throws Exception {
		BaseActivity page = open(festival());
		WebView web = find(page.contentLayout, ContentShowView.class).webView;
		final Uri[] chosen = new Uri[1];
		((MyWebChromeClient) shadowOf(web).getWebChromeClient()).openFileChooser(value -> chosen[0] = (Uri) value, "image/*", "");
		Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
		shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.png")));
		assertEquals("file:///sdcard/a.png", chosen[0].toString());

		// A page alert shows as an app dialog with the alert's message.
		shadowOf(web).getWebChromeClient().onJsAlert(web, "", "Hello", new JsResult(result -> { }));
		assertEquals("Hello", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1/a.pdf", "", "", "application/pdf", 10);
		// A download asks first; confirming, then idling the looper, starts a view intent for the
		// file's URL.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://127.0.0.1/a.pdf", next(page).getDataString());
	}

	@Test
	public void refusedAndFailedContentLoadsOfferRetry() throws Exception {
		BaseActivity page = open(festival());
		ContentShowView view = find(page.contentLayout, ContentShowView.class);
		((ContentWebViewClient) shadowOf(view.webView).getWebViewClient()).shouldOverrideUrlLoading(view.webView, "content:members");
		// Opening members-only content shows a refusal dialog titled by the server, with Log in as
		// its first choice.
		AlertDialog refusal = AppTestSupport.dialogAfter(null);
		assertEquals("This article is for members", shadowOf(refusal).getTitle().toString());
		assertEquals("Log in", shadowOf(refusal).getItems()[0].toString());
		// The store now opens the entry and gives it HTML, so choosing the refusal's second item
		// loads it and shows the new text.
		data.getJSONObject("Contents").getJSONObject("members").remove("Closed");
		data.getJSONObject("Contents").getJSONObject("members").put("Html", "<p>Members meet on Friday</p>");
		shadowOf(refusal).clickOnItem(1);
		AppTestSupport.waitFor(() -> shown(view).contains("Members meet"));

		// Port 1 makes the refresh fail; the server setting is put back before the error dialog's
		// positive button is pressed, and that button loads the page again.
		AppTestSupport.setServerUrl("http://127.0.0.1:1");
		page.findViewById(R.id.content_refresh).performClick();
		// Passing the last dialog makes the wait skip it and return only a newer one.
		AlertDialog error = AppTestSupport.dialogAfter(refusal);
		AppTestSupport.setServerUrl(AppTestSupport.server.url());
		data.getJSONObject("Contents").getJSONObject("members").put("Html", "<p>Members meet on Sunday</p>");
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(() -> shown(view).contains("on Sunday"));

		// content that cannot be had does not open: the reason is told
		BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// Opened straight from a host page: the unknown source id is told in a dialog and no page
		// is started.
		HtmlModeController.open(from, new ActionItem(new JSONObject().put("ActionType", 310).put("SourceID", "gone")), null);
		AlertDialog told = AppTestSupport.dialogAfter(error);
		assertEquals("No such content: gone", shadowOf(told).getMessage().toString());
		assertNull(shadowOf(from).getNextStartedActivity());
	}

	@Test
	public void commodityPageShowsTheItemAndOpensItsParts() throws Exception {
		// ViewType 2 with ItemID=tea gives the commodity page.
		BaseActivity page = open(new JSONObject().put("ViewType", 2).put("ActionParam", "ItemID=tea").put("Title", "Tea"));
		CommodityDetailPageView view = find(page.contentLayout, CommodityDetailPageView.class);
		assertEquals("Green tea", text(view, R.id.commodity_title));
		assertEquals("12.00", text(view, R.id.commodity_price));
		TextView old = (TextView) view.findViewById(R.id.commodity_old_price);
		// The old price's paint flags are exactly strike-through, with no other flag set.
		assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, old.getPaint().getFlags());
		assertEquals("20% off", text(view, R.id.commodity_discount));
		assertEquals("Add to cart", text(view, R.id.commodity_button_text));
		// a button with no action of its own is not shown
		assertEquals(View.GONE, view.findViewById(R.id.commodity_second_button).getVisibility());

		view.findViewById(R.id.commodity_shop).performClick();
		assertEquals("Tea house", nextTitle(page));
		view.findViewById(R.id.commodity_second_item).performClick();
		assertEquals("Tea cups", nextTitle(page));
		view.findViewById(R.id.commodity_image).performClick();
		// The main image opens a picture list of two.
		assertEquals(2, next(page).getStringArrayExtra("piclist").length);
		Gallery gallery = (Gallery) view.findViewById(R.id.commodity_gallery);
		// Gallery position 1 is built fresh and clicked; it opens the picture viewer on that
		// picture's source.
		gallery.getAdapter().getView(1, null, gallery).performClick();
		Intent picture = next(page);
		assertEquals(ImageViewDialogActivity.class.getName(), picture.getComponent().getClassName());
		assertEquals("/img/drying.png", picture.getStringExtra("SourceID"));
		view.findViewById(R.id.commodity_share).performClick();
		assertEquals("/img/tea.png", next(page).getStringExtra("ImageURL"));

		// pulled down, the page shows the store's item anew
		data.getJSONObject("Commodities").getJSONObject("tea").getJSONObject("Info").put("Price", "10.00").remove("OldPrice");
		pull(view);
		AppTestSupport.waitFor(() -> text(view, R.id.commodity_price).equals("10.00"));
		assertEquals(View.GONE, old.getVisibility());
	}

	@Test
	public void personPageShowsTheProfileAndFeed() throws Exception {
		BaseActivity page = open(new JSONObject().put("ViewType", 301).put("ActionParam", "UserID=anna").put("Title", "Anna"));
		PersonDetailPageView view = find(page.contentLayout, PersonDetailPageView.class);
		assertEquals("Runs the tea house", text(view, R.id.person_intro));
		ListView feed = (ListView) view.findViewById(R.id.person_feed);
		// Three feed entries: the person's own post with a picture, one quoting another post, and
		// a plain one.
		assertEquals(3, feed.getAdapter().getCount());

		View own = feed.getAdapter().getView(0, null, feed);
		assertEquals(View.GONE, own.findViewById(R.id.feedQuoteLayout).getVisibility());
		own.findViewById(R.id.feedImg).performClick();
		assertEquals("/img/spring.png", next(page).getStringExtra("SourceID"));
		own.performClick();
		assertEquals("Anna's post", nextTitle(page));

		View quoting = feed.getAdapter().getView(1, null, feed);
		assertEquals(View.GONE, quoting.findViewById(R.id.feedImg).getVisibility());
		assertEquals("Town news", text(quoting, R.id.quoteLink));
		// The source line is the quote-count label followed by the count 4.
		assertEquals(page.getString(R.string.quotecommentnum) + "4", text(quoting, R.id.feedSource));
		quoting.findViewById(R.id.quoteImg).performClick();
		assertEquals("/img/festival.png", next(page).getStringExtra("SourceID"));
		View plain = feed.getAdapter().getView(2, null, feed);
		assertEquals(View.GONE, plain.findViewById(R.id.feedQuoteLayout).getVisibility());
	}

	@Test
	public void weiboPageLoadsCommentsAndRetweetsAPageAtATime() throws Exception {
		BaseActivity page = open(new JSONObject().put("ViewType", 3).put("ActionParam", "WeiboID=spring").put("Title", "Post"));
		WeiboDetailPageView view = find(page.contentLayout, WeiboDetailPageView.class);
		assertTrue(shadowOf(find(view, WebView.class)).getLastLoadDataWithBaseURL().data.contains("spring tea"));
		ListView list = (ListView) view.findViewById(R.id.weibo_list);
		// Two comments and a loading footer at position 2; clicking the footer loads the next
		// page, here one comment and no footer, so the count stays 3.
		AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 3);
		assertTrue(list.getAdapter().getItem(2) instanceof LoadingFooterItem);
		list.performItemClick(null, 2, 2);
		AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 3 && list.getAdapter().getItem(2) instanceof FeedItem);
		assertEquals("12 a bag", ((FeedItem) list.getAdapter().getItem(2)).text);

		view.findViewById(R.id.weibo_retweets).performClick();
		// The retweets tab starts with only its footer; clicking it loads the first retweet, by
		// Dan.
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		AppTestSupport.waitFor(() -> list.getAdapter().getItem(0) instanceof FeedItem);
		assertEquals("Dan", ((FeedItem) list.getAdapter().getItem(0)).nickName);
		view.findViewById(R.id.weibo_comments).performClick();
		// Back on comments, the three entries loaded earlier are shown again.
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void detailPagesTellRefusalsAndOfferRetryAfterLoadErrors() throws Exception {
		BaseActivity commodity = open(new JSONObject().put("ViewType", 2).put("ActionParam", "ItemID=tea"));
		BaseActivity person = open(new JSONObject().put("ViewType", 301).put("ActionParam", "UserID=anna"));
		BaseActivity weibo = open(new JSONObject().put("ViewType", 3).put("ActionParam", "WeiboID=spring"));
		AlertDialog last = null;
		// Each page's pull fails on port 1; the server setting is restored before the negative
		// button is pressed, then broken again for the next page.
		AppTestSupport.setServerUrl("http://127.0.0.1:1");
		for (BaseActivity page : new BaseActivity[] { commodity, person, weibo }) {
			pull(page.contentLayout);
			AlertDialog error = AppTestSupport.dialogAfter(last);
			AppTestSupport.setServerUrl(AppTestSupport.server.url());
			// The negative button closes its page; after the loop all three are finishing.
			error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			AppTestSupport.setServerUrl("http://127.0.0.1:1");
			last = error;
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(commodity.isFinishing() && person.isFinishing() && weibo.isFinishing());

		AppTestSupport.setServerUrl(AppTestSupport.server.url());
		BaseActivity anna = open(new JSONObject().put("ViewType", 301).put("ActionParam", "UserID=anna"));
		AppTestSupport.setServerUrl("http://127.0.0.1:1");
		pull(anna.contentLayout);
		AlertDialog error = AppTestSupport.dialogAfter(last);
		AppTestSupport.setServerUrl(AppTestSupport.server.url());
		data.getJSONObject("People").getJSONObject("anna").put("Intro", "Back on Tuesday");
		// The positive button retries once the server is reachable, showing the changed intro.
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(() -> text(anna.contentLayout, R.id.person_intro).equals("Back on Tuesday"));

		// a page gone from the server is told, with cancel as the only choice
		data.getJSONObject("People").remove("anna");
		pull(anna.contentLayout);
		AlertDialog refusal = AppTestSupport.dialogAfter(error);
		assertEquals("Not found: anna", shadowOf(refusal).getTitle().toString());
		// The refusal for a person gone from the store is titled by the server and offers a single
		// item.
		assertEquals(1, shadowOf(refusal).getItems().length);
	}

	@Test
	public void shareSendsTheUsersWordsToTheServer() throws Exception {
		// The share is sent with the test user's login, which startServer cleared.
		ServerConfig.loginString = user.getString("LoginStr");
		ActionItem item = new ActionItem(new JSONObject().put("SourceID", "festival"));
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("ActionItem", item)
				.putExtra("Title", "Harbour festival").putExtra("ImageURL", "/img/festival.png")).setup().get();
		EditText words = (EditText) share.findViewById(R.id.share_text);
		// The text starts as the given title.
		assertEquals("Harbour festival", words.getText().toString());
		// Whitespace alone is refused.
		words.setText(" ");
		share.findViewById(R.id.share_send).performClick();
		AlertDialog refused = AppTestSupport.dialogAfter(null);
		assertEquals("Write something to share", shadowOf(refused).getMessage().toString());

		words.setText("See you there");
		share.findViewById(R.id.share_send).performClick();
		AppTestSupport.waitFor(() -> share.isFinishing());
		// The first saved share holds the text, the user's name and the source id of the shared
		// item.
		JSONObject sent = data.getJSONArray("Shares").getJSONObject(0);
		assertEquals("See you there", sent.getString("Text"));
		assertEquals(user.getString("UserName"), sent.getString("User"));
		assertEquals("festival", sent.getString("SourceID"));
	}
}
