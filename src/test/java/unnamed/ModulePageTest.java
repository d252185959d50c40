/*
 * Exercises module pages, JSON-described pages of tiles, a gallery, a roller, article lists and
 * HTML, loaded from the test server's ModulePages and Articles data and shown in BaseActivity or
 * on main's home screen. Tests edit that server data directly to provoke reloads, closed-page
 * refusals and load errors, so setUp snapshots both objects as JSON text and restoreStore puts
 * fresh parses back. Pages are opened as a touched item would open them, through
 * HtmlModeController.open from a throwaway activity, and the started intent is then built into the
 * page under test. Reloads are triggered by a simulated downward drag on the page's scroll view.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppTestSupport.all;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.ModulePageLayout;
import cn.ralrotra.client3063901.component.MyRoller;
import cn.ralrotra.client3063901.component.MyScrollViewTo;
import cn.ralrotra.client3063901.main;

@RunWith(RobolectricTestRunner.class)
public class ModulePageTest {
	/**
	 * The server's live data object; tests change it in place, so every edit has to be undone by
	 * restoreStore.
	 */
	private JSONObject data;
	/**
	 * Kept as text rather than references, so later edits to the live objects cannot reach the
	 * snapshot.
	 */
	private String savedPages;
	private String savedArticles;

	@Before
	public void setUp() throws Exception {
		data = AppTestSupport.startServer().data;
		AppTestSupport.storedLogin();
		savedPages = data.getJSONObject("ModulePages").toString();
		savedArticles = data.getJSONObject("Articles").toString();
	}

	@After
	public void restoreStore() throws Exception {
		// Fresh parses replace the edited objects; Home's ModulePage is removed because only the
		// home test sets it, and with it main shows the module view instead of its list panel.
		data.put("ModulePages", new JSONObject(savedPages)).put("Articles", new JSONObject(savedArticles));
		data.getJSONObject("Home").remove("ModulePage");
	}

	/** Opens the page as a touched item does, from a page of the host; returns the opened host. */
	private static BaseActivity open(String pageId) throws Exception {
		BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// ModuleUrl points at the module page endpoint and ActionParam carries the page id; the
		// title only labels the item.
		ActionItem item = new ActionItem(new JSONObject().put("Title", pageId).put("ModuleUrl", "/module/Page.json")
				.put("ActionParam", "PageID=" + pageId));
		HtmlModeController.open(from, item, null);
		return opened(from);
	}

	private static BaseActivity opened(android.app.Activity from) throws Exception {
		AppTestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		// Idling the main looper runs work the page posted during setup, so its modules are in
		// place before any check.
		shadowOf(Looper.getMainLooper()).idle();
		return page;
	}

	/**
	 * Items open their actions asynchronously, so this waits for the started intent and returns
	 * the ActionItem it carries.
	 */
	private static ActionItem nextAction(android.app.Activity from) throws Exception {
		AppTestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return (ActionItem) shadowOf(from).getNextStartedActivity().getSerializableExtra("ActionItem");
	}

	private static void pull(BaseActivity page) {
		MyScrollViewTo scroll = all(page.contentLayout, MyScrollViewTo.class).get(0);
		long t = SystemClock.uptimeMillis();
		// Down at y 10, move to y 400 after 50 ms, up after 100 ms: a 390-pixel downward drag from
		// near the top, which the page is expected to take as a reload.
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	private static int articleCount(BaseActivity page) {
		// On the news page the first list is the article list, which starts with the store's 2
		// articles.
		return all(page.contentLayout, ListView.class).get(0).getAdapter().getCount();
	}

	private static JSONObject article(String title) throws Exception {
		// An article's Link is an action of type 10 with the same title, which is what nextAction
		// reports when the article is touched.
		return new JSONObject().put("Title", title).put("Link", new JSONObject().put("ActionType", 10).put("Title", title));
	}

	@Test
	public void homeModulePageOpensATileAsModulePage() throws Exception {
		// Putting the home page under Home's ModulePage must make main show the module layout and
		// hide its list panel.
		data.getJSONObject("Home").put("ModulePage", data.getJSONObject("ModulePages").getJSONObject("home"));
		main activity = Robolectric.buildActivity(main.class).setup().get();
		View moduleView = activity.findViewById(R.id.main_module_view);
		AppTestSupport.waitFor(() -> moduleView.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, activity.findViewById(R.id.main_list_panel).getVisibility());
		ModulePageLayout layout = (ModulePageLayout) activity.findViewById(R.id.main_module_layout);
		ArrayList<TextView> texts = all(layout, TextView.class);
		assertEquals("News", texts.get(0).getText().toString());
		assertEquals("Town hall", texts.get(texts.size() - 1).getText().toString());

		// the News tile is a module page: it is loaded, then opened in the page host
		((View) texts.get(0).getParent()).performClick();
		BaseActivity page = opened(activity);
		assertEquals("News today", page.titleText.getText().toString());
		assertEquals(View.VISIBLE, all(page.contentLayout, MyScrollViewTo.class).get(0).getVisibility());
	}

	@Test
	public void modulePageShowsItsModulesAndItemsOpenTheirActions() throws Exception {
		BaseActivity page = open("news");
		ViewGroup layout = all(page.contentLayout, ModulePageLayout.class).get(0);

		// the gallery with its page points turns by itself, but not while it is touched
		GalleryLayout gallery = all(layout, GalleryLayout.class).get(0);
		// Three page points; selecting page 1 moves the indicator within 100 ms, 4100 ms of idle
		// is enough for one automatic turn to page 2, and a held touch (down with no up) keeps it
		// from turning again.
		assertEquals(3, gallery.pageIndicator.pageCount);
		gallery.gallery.setSelection(1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(1, gallery.pageIndicator.pageIndex);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
		assertEquals(2, gallery.pageIndicator.pageIndex);
		gallery.gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
		assertEquals(2, gallery.pageIndicator.pageIndex);

		// The roller is expected to hold two children.
		assertEquals(2, all(layout, MyRoller.class).get(0).getChildCount());
		// the article list holds the store's articles; a touched article opens its action
		ListView articles = all(layout, ListView.class).get(0);
		assertEquals(2, articles.getAdapter().getCount());
		articles.getAdapter().getView(0, null, articles).performClick();
		assertEquals("Council meets on Monday", nextAction(page).title);

		// three tiles in a row, two pictures, two text items (a title and a detail), one note
		ArrayList<String> texts = new ArrayList<String>();
		for (TextView text : all(layout, TextView.class)) {
			texts.add(text.getText().toString());
		}
		for (String shown : new String[] { "Photos", "About", "Archive", "Pictures", "Sunrise", "Old town", "Contact",
				"Open daily 9 to 5", "Notes" }) {
			assertTrue(shown, texts.contains(shown));
		}
		// The second list on the page, the note, holds one entry.
		assertEquals(1, all(layout, ListView.class).get(1).getAdapter().getCount());
		View contact = (View) all(layout, TextView.class).get(texts.indexOf("Contact")).getParent();
		contact.performClick();
		assertEquals("Contact", nextAction(page).title);

		// a missing tile entry stands as an empty cell
		ArrayList<Object> none = new ArrayList<Object>();
		none.add(null);
		// A null entry must still yield a view rather than failing; the other arguments are bare
		// minimums.
		assertNotNull(new ModuleAdapter(null, page, none, new ModuleConfig(new JSONObject()), 0, true).getView(0, null, layout));
	}

	@Test
	public void pullReloadsFromTheStoreAndARefusalOffersItsActionsAndRetry() throws Exception {
		BaseActivity page = open("news");
		data.getJSONObject("Articles").getJSONArray("news").put(article("Bridge repaired"));
		pull(page);
		// The store had 2 news articles; after adding one, a pull must refetch and show 3.
		AppTestSupport.waitFor(() -> articleCount(page) == 3);

		JSONObject news = data.getJSONObject("ModulePages").getJSONObject("news");
		// Setting Closed and ClosedActions makes the page refused: the dialog is titled with the
		// message, and its items are the closed actions followed by retry.
		news.put("Closed", "Down for maintenance").put("ClosedActions",
				new org.json.JSONArray().put(new JSONObject().put("ActionType", 10).put("ActionID", 1).put("Title", "Latest news")));
		pull(page);
		AppTestSupport.dialogAfter(null);
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog refusal = shadowOf(first);
		assertEquals("Down for maintenance", refusal.getTitle().toString());
		assertEquals("Latest news", refusal.getItems()[0].toString());
		assertEquals(page.getString(R.string.dialog_retry), refusal.getItems()[1].toString());
		refusal.clickOnItem(0);
		assertEquals("Latest news", nextAction(page).title);

		// retry, once the page is open again, shows it anew
		pull(page);
		AppTestSupport.dialogAfter(first);
		// The page is reopened and given a fourth article only after the refusal shows, so
		// choosing retry (item 1) must fetch again and reach 4 articles.
		news.remove("Closed");
		data.getJSONObject("Articles").getJSONArray("news").put(article("Fair on Sunday"));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		AppTestSupport.waitFor(() -> articleCount(page) == 4);

		// a page that is closed when it is opened does not open: its message is told
		BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// Opening archive, which the stored data holds as closed, must tell its message in an
		// alert and start no activity.
		HtmlModeController.open(from, new ActionItem(new JSONObject().put("ModuleUrl", "/module/Page.json")
				.put("ActionParam", "PageID=archive")), null);
		AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
		AppTestSupport.dialogAfter(second);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("archive is being moved"));
		assertNull(shadowOf(from).getNextStartedActivity());
	}

	@Test
	public void loadErrorOffersRetryAndCancelClosesThePage() throws Exception {
		BaseActivity page = open("news");
		// Port 1 on the loopback address is expected to refuse the connection and so raise a load
		// error dialog; the real URL is restored before the positive button retries.
		AppTestSupport.setServerUrl("http://127.0.0.1:1");
		pull(page);
		AppTestSupport.dialogAfter(null);
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		AppTestSupport.setServerUrl(AppTestSupport.server.url());
		data.getJSONObject("Articles").getJSONArray("news").put(article("Bridge repaired"));
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(() -> articleCount(page) == 3);

		AppTestSupport.setServerUrl("http://127.0.0.1:1");
		pull(page);
		AppTestSupport.dialogAfter(error);
		// The negative button of the error dialog must finish the page.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(page.isFinishing());
	}

	@Test
	public void htmlPageShowsInTheWebViewAndAsksBeforeADownload() throws Exception {
		BaseActivity page = open("about");
		WebView web = all(page.contentLayout, WebView.class).get(0);
		// The about page is HTML: the web view is shown, the module scroll view hidden, and its
		// content is loaded with a base URL.
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(View.GONE, all(page.contentLayout, MyScrollViewTo.class).get(0).getVisibility());
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Town guide"));

		String url = "http://127.0.0.1/files/guide.pdf";
		// The web view asks to download a PDF; the page must ask the user first, start nothing
		// until the positive button, then hand the URL to an ACTION_VIEW intent.
		shadowOf(web).getDownloadListener().onDownloadStart(url, "", "", "application/pdf", 100);
		ShadowAlertDialog ask = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(page.getString(R.string.download_message), ask.getMessage().toString());
		assertNull(shadowOf(page).peekNextStartedActivity());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(url, download.getDataString());
	}
}
