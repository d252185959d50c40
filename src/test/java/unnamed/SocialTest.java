/*
 * Robolectric tests of the social pages (latest messages, a conversation's history with its send
 * bar and order cards, and the friends feed), run against the local test server that
 * AppTestSupport starts. Before each test, setUp starts the server and copies the stored login's
 * LoginStr into ServerConfig.loginString, so every request carries that login. The tests then read
 * the user object from storedLogin to see what the server changed, such as unread counts and
 * stored messages. The helpers open pages the way a host does: open starts an action and builds
 * the started BaseActivity, page waits for its content view, history builds a conversation page,
 * and late advances the main looper for delayed work.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppTestSupport.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.ImageViewDialogActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.MySendMessage;
import cn.ralrotra.client3063901.component.XListView;
import cn.ralrotra.client3063901.view.WeShopFriendDynamicView;
import cn.ralrotra.client3063901.view.WeShopMessageHistroyListView;
import cn.ralrotra.client3063901.view.WeShopMessageLastListView;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {
	/**
	 * Server-side data of the stored login; the assertions on its Conversations and the Orders put
	 * into it rely on the server reading and changing this same object.
	 */
	private JSONObject user;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		user = AppTestSupport.storedLogin();
		// Requests read the login from ServerConfig, so it must be set before any page is built.
		ServerConfig.loginString = user.getString("LoginStr");
	}

	/** Opens the action of the given type from a page, as the personal centre does. */
	private static BaseActivity open(int actionType) throws Exception {
		// A plain host page to start the action from; only the activity that it starts is
		// returned.
		BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem item = new ActionItem();
		item.actionType = actionType;
		item.title = "Social";
		// Starting the action may wait on a background load, so the started intent is polled for
		// in started rather than read at once.
		HtmlModeController.open(from, item, null);
		// Builds the started page from the intent captured from the host.
		return Robolectric.buildActivity(BaseActivity.class, started(from)).setup().get();
	}

	private static Intent started(Activity from) throws Exception {
		// Polls with peek, which leaves the intent queued, then takes it with get so that a later
		// check sees only newer starts.
		AppTestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	private static <T> T page(BaseActivity activity) throws Exception {
		// The page view is added to contentLayout after loading, so this waits for a first child;
		// the cast is unchecked and the caller's declared type decides it.
		AppTestSupport.waitFor(() -> activity.contentLayout.getChildCount() > 0);
		return (T) activity.contentLayout.getChildAt(0);
	}

	/**
	 * The history of the tea shop's conversation, its first page loaded; unless followTop, the
	 * list reaching its top loads nothing, so that only the test's own steps load.
	 */
	private static WeShopMessageHistroyListView history(int customerId, boolean followTop) throws Exception {
		// Only CustomerID and Name are given; Name is what the page shows as its title.
		LastMessage customer = new LastMessage(new JSONObject().put("CustomerID", customerId).put("Name", "Tea shop"));
		// Only create runs here, so the scroll listener can be taken off before start and resume
		// begin the loading.
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class,
				new Intent().putExtra("MessageCustomer", customer)).create();
		WeShopMessageHistroyListView view = (WeShopMessageHistroyListView) controller.get().contentLayout.getChildAt(0);
		if (!followTop) {
			// Without the listener, reaching the top loads no earlier page, so the first page
			// stays as it came.
			WeShopMessageHistroyListView.getListView(view).setOnScrollListener(null);
		}
		controller.start().postCreate(null).resume().visible();
		// Ready once the adapter exists and the first load has ended.
		AppTestSupport.waitFor(() -> view.adapter != null && !WeShopMessageHistroyListView.isLoading(view));
		return view;
	}

	/** Waits for work that the pages post two seconds late. */
	private static void late(BooleanSupplier condition) throws Exception {
		AppTestSupport.waitFor(() -> {
			// Each poll moves the main looper clock two seconds, enough for work the pages post
			// two seconds late.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			return condition.getAsBoolean();
		});
	}

	private JSONArray stored(int conversation) throws Exception {
		// Messages stored on the server for the conversation at this index of the user's
		// Conversations.
		return user.getJSONArray("Conversations").getJSONObject(conversation).getJSONArray("Messages");
	}

	@Test
	public void latestMessagesShowOneRowPerConversationAndTheNextPageAtTheEnd() throws Exception {
		// The page opened for action type 200016 is cast to the latest-message list.
		WeShopMessageLastListView view = page(open(200016));
		AppTestSupport.waitFor(() -> WeShopMessageLastListView.getAdapter(view) != null);
		ListView list = WeShopMessageLastListView.getListView(view);
		// The first page holds 20 conversations.
		assertEquals(20, WeShopMessageLastListView.getMessages(view).size());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Tea shop", text(first, R.id.msg_last_title));
		// The first conversation has 2 unread messages; row 1, with none, keeps its count view
		// INVISIBLE so the row layout keeps its space.
		assertEquals("2", text(first, R.id.msg_last_count));
		assertEquals("A new green tea arrived today.", text(first, R.id.msg_last_content));
		assertEquals("05-03 17:00", text(first, R.id.msg_last_time));
		assertEquals(View.INVISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.msg_last_count).getVisibility());

		// to the last row: the footer shows
		list.setSelection(19);
		// Selecting the last row shows the footer, which after the two-second delay loads page 2;
		// 21 rows means page 2 added one conversation.
		late(() -> WeShopMessageLastListView.getMessages(view).size() == 21);
		assertEquals("Customer 21", WeShopMessageLastListView.getMessages(view).get(20).name);
		assertEquals(2, WeShopMessageLastListView.getPage(view));
	}

	@Test
	public void aConversationOpensItsHistoryReadAndTheListLoadsAnewOnReturn() throws Exception {
		BaseActivity latest = open(200016);
		WeShopMessageLastListView view = page(latest);
		AppTestSupport.waitFor(() -> WeShopMessageLastListView.getAdapter(view) != null);
		ListView list = WeShopMessageLastListView.getListView(view);
		// Tapping a row starts the conversation for a result, so the list can reload on return.
		list.getAdapter().getView(0, null, list).performClick();
		Intent intent = shadowOf(latest).getNextStartedActivityForResult().intent;
		// Built from that intent with create only, so the scroll listener can be removed before
		// start.
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, intent).create();
		BaseActivity conversation = controller.get();
		WeShopMessageHistroyListView history = (WeShopMessageHistroyListView) conversation.contentLayout.getChildAt(0);
		// the list reaching its top loads nothing here, so that the first page stays as it came
		WeShopMessageHistroyListView.getListView(history).setOnScrollListener(null);
		controller.start().postCreate(null).resume().visible();
		AppTestSupport.waitFor(() -> history.adapter != null && !WeShopMessageHistroyListView.isLoading(history));
		// The conversation's title comes from its row's name.
		assertEquals("Tea shop", conversation.titleText.getText().toString());

		// newest page, oldest on top under the row that loads earlier ones; a time within 20
		// minutes of the next message is not shown
		ArrayList<HistoryMessage> messages = WeShopMessageHistroyListView.getMessages(history);
		// Row 0, with messageId 0, is the row that loads earlier pages, so 11 rows are that row
		// and ten messages of the newest page.
		assertEquals(11, messages.size());
		assertEquals(0, messages.get(0).messageId);
		assertEquals("Yes, we have three left.", messages.get(1).content);
		assertEquals("A new green tea arrived today.", messages.get(10).content);
		// Row 5 is within 20 minutes of row 6, so its time is blank; row 4 keeps its full time.
		assertEquals("", messages.get(5).time);
		assertEquals("2024-05-02 11:00:00", messages.get(4).time);
		// Row 2 is a message the user sent; the view is built with no parent.
		View self = history.adapter.getView(2, null, null);
		assertEquals("I will take two.", text(self, R.id.msg_content));
		// Opening the conversation marked it read on the server.
		assertEquals(0, user.getJSONArray("Conversations").getJSONObject(0).getInt("Unread"));

		// Back finishes the page with result code 60235.
		conversation.findViewById(R.id.headerBack).performClick();
		assertEquals(60235, shadowOf(conversation).getResultCode());
		assertTrue(conversation.isFinishing());
		// Passing that result back to the list makes it load again, now with the first
		// conversation's unread count at 0.
		shadowOf(latest).receiveResult(intent, 60235, null);
		AppTestSupport.waitFor(() -> WeShopMessageLastListView.getMessages(view).size() == 20
				&& WeShopMessageLastListView.getMessages(view).get(0).unreadCount == 0);
	}

	@Test
	public void earlierMessagesLoadWhenTheTopIsReached() throws Exception {
		// followTop true keeps the scroll listener, so selecting row 0 loads the earlier page.
		WeShopMessageHistroyListView view = history(1, true);
		ListView list = WeShopMessageHistroyListView.getListView(view);
		list.setSelection(0);
		// 12 rows: the earlier page's messages are added and the loading row is no longer at the
		// top, as row 0 becomes the first message.
		AppTestSupport.waitFor(() -> WeShopMessageHistroyListView.getMessages(view).size() == 12);
		assertEquals("Welcome to the tea shop!", WeShopMessageHistroyListView.getMessages(view).get(0).content);
		// The page index moves to 2 and loading ends.
		assertEquals(2, WeShopMessageHistroyListView.getPageIndex(view));
		assertFalse(WeShopMessageHistroyListView.isLoading(view));
	}

	@Test
	public void theTopRowLoadsEarlierMessagesWhenTouched() throws Exception {
		// With no scroll listener, only taps on the top row load.
		WeShopMessageHistroyListView view = history(1, false);
		View top = view.adapter.getView(0, null, null);
		// Before a tap, the top row hides its text view.
		assertEquals(View.GONE, top.findViewById(R.id.listItemText).getVisibility());
		top.performClick();
		// a second tap while the page loads loads nothing more; the top row shows the loading, not
		// a message row passed for reuse
		top.performClick();
		// Two taps moved the page index only once, to 2.
		assertEquals(2, WeShopMessageHistroyListView.getPageIndex(view));
		// Row 1's view is passed as the view to reuse, to check that the top row still builds its
		// loading view.
		View loading = view.adapter.getView(0, view.adapter.getView(1, null, null), null);
		assertEquals(View.VISIBLE, loading.findViewById(R.id.listItemLoading).getVisibility());
		// Once loaded, row 0 is the message with messageId 1 and the list holds 12 rows.
		AppTestSupport.waitFor(() -> WeShopMessageHistroyListView.getMessages(view).get(0).messageId == 1);
		assertEquals(12, WeShopMessageHistroyListView.getMessages(view).size());
	}

	@Test
	public void aSentMessageIsStoredAndShownLastButAnEmptyOneIsNotSent() throws Exception {
		WeShopMessageHistroyListView view = history(1, false);
		MySendMessage bar = WeShopMessageHistroyListView.getInputBar(view);
		bar.setMessage("   ");
		// Child 1 of the bar is tapped as its send button.
		bar.getChildAt(1).performClick();
		// A blank message only brings a dialog; the server still stores 12 messages.
		assertEquals(view.getContext().getString(R.string.message_empty),
				shadowOf(AppTestSupport.dialogAfter(null)).getMessage().toString());
		assertEquals(12, stored(0).length());

		bar.setMessage("Is the green tea organic?");
		bar.getChildAt(1).performClick();
		// 12 rows: the 11 already shown plus the sent one, appended last.
		AppTestSupport.waitFor(() -> WeShopMessageHistroyListView.getMessages(view).size() == 12);
		HistoryMessage sent = WeShopMessageHistroyListView.getMessages(view).get(11);
		assertEquals("Is the green tea organic?", sent.content);
		assertTrue(sent.isSelf);
		// The input is cleared after a send, and the server now stores 13 messages with the new
		// one last.
		assertEquals("", bar.getMessage());
		assertEquals(13, stored(0).length());
		assertEquals("Is the green tea organic?", stored(0).getJSONObject(12).getString("Content"));
		// listed again, it is the newest message of the conversation
		assertEquals("Is the green tea organic?",
				ApiClient.getMessageHistory(view.getContext(), 1, 10, 1).messages.get(0).content);
	}

	@Test
	public void aRefusedMessageIsToldAndTheServerRefusesEmptyOnes() throws Exception {
		// CustomerID 99 names a conversation the server does not have.
		WeShopMessageHistroyListView view = page(Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra(
				"MessageCustomer", new LastMessage(new JSONObject().put("CustomerID", 99)))).setup().get());
		MySendMessage bar = WeShopMessageHistroyListView.getInputBar(view);
		// dialogAfter(null) waits for the first dialog; later calls pass the previous dialog to
		// wait for a newer one.
		AlertDialog loadError = AppTestSupport.dialogAfter(null);
		assertEquals("No such conversation", shadowOf(loadError).getMessage().toString());
		// The failed load still ends the loading state, so the send bar stays usable.
		assertFalse(WeShopMessageHistroyListView.isLoading(view));
		bar.setMessage("Hello?");
		bar.getChildAt(1).performClick();
		// Sending to the missing conversation brings the server's refusal in a new dialog.
		assertEquals("No such conversation", shadowOf(AppTestSupport.dialogAfter(loadError)).getMessage().toString());

		// A direct request with Msg set to %20 (a single space) skips the page's own blank check,
		// so the server's check is tested.
		MessageResponse empty = new MessageResponse(HttpClient.request(view.getContext(), AppTestSupport.server.url()
				+ "/weshop/user/WsMsgAdd.json?CustomerID=1&Msg=%20" + ServerConfig.getCommonParams(view.getContext()), 0,
				false, false));
		assertFalse(empty.status.success);
		assertEquals("The message is empty", empty.status.message);
	}

	@Test
	public void anOrderCardIsShownLargeAndItsMessageOpensTheOrder() throws Exception {
		WeShopMessageHistroyListView view = history(1, false);
		// Finds the first message with card 1; the loop assumes such a message exists in the first
		// page.
		int position = 0;
		while (WeShopMessageHistroyListView.getMessages(view).get(position).cardId != 1) {
			position++;
		}
		ListView list = WeShopMessageHistroyListView.getListView(view);
		View row = view.adapter.getView(position, null, list);
		// The message after the card has no card view shown.
		assertEquals(View.GONE, view.adapter.getView(position + 1, null, list).findViewById(R.id.msg_card).getVisibility());
		// Tapping the card opens the zoom panel with the order's title and detail; its close
		// button hides the panel.
		row.findViewById(R.id.msg_card).performClick();
		View panel = WeShopMessageHistroyListView.getZoomPanel(view);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals("Order 1001", WeShopMessageHistroyListView.getZoomTitle(view).getText().toString());
		assertEquals("Tea set x 2\nTotal 78.00", WeShopMessageHistroyListView.getZoomDetail(view).getText().toString());
		WeShopMessageHistroyListView.getZoomCloseButton(view).performClick();
		assertEquals(View.GONE, panel.getVisibility());

		// the user's order 1001 opens in its detail page
		user.put("Orders", new JSONArray().put(new JSONObject().put("TID", 1001).put("State", 4).put("ShopName", "Tea shop")
				.put("Items", new JSONArray())));
		// A click on the whole card row, not on its card view, opens the order.
		list.performItemClick(row, position, position);
		Intent detail = started(WeShopMessageHistroyListView.getHostActivity(view));
		// The detail is opened with action param OID=1001 and the order's detail info.
		assertEquals("OID=1001", ((ActionItem) detail.getSerializableExtra("ActionItem")).actionParam);
		assertTrue(detail.hasExtra("OrderDetailInfo"));
	}

	@Test
	public void theFriendsFeedLoadsMoreSkipsSharesWithoutTargetAndRefreshes() throws Exception {
		// The page opened for action type 200017 is cast to the friends feed.
		WeShopFriendDynamicView view = page(open(200017));
		// The feed's first child is its pull-to-refresh list.
		XListView list = (XListView) view.getChildAt(0);
		assertEquals(20, WeShopFriendDynamicView.getDynamics(view).size());
		// The first page holds 20 items and is not the last page.
		assertFalse(WeShopFriendDynamicView.getRefreshList(view).isLastPage);

		// as the footer's touch does; the next page's share of a removed page has no target and is
		// left out
		list.loadMore();
		// Page 2 adds only one item, since its share with no target is left out, and it is the
		// last page.
		late(() -> WeShopFriendDynamicView.getDynamics(view).size() == 21);
		assertEquals("News 21", ((FriendDynamicItem) WeShopFriendDynamicView.getDynamics(view).get(20)).title);
		assertTrue(WeShopFriendDynamicView.getRefreshList(view).isLastPage);

		// A down at y 10 and an up at y 600, 300 ms apart, pull the list down to refresh.
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 100, 600, 0));
		// Refreshing starts again from page 1, with 20 items and more pages to load.
		late(() -> WeShopFriendDynamicView.getDynamics(view).size() == 20);
		assertEquals(1, WeShopFriendDynamicView.getPageIndex(view));
		assertFalse(WeShopFriendDynamicView.getRefreshList(view).isLastPage);
	}

	@Test
	public void aPictureOfTheFeedIsShownLarge() throws Exception {
		WeShopFriendDynamicView view = page(open(200017));
		ViewGroup list = (ViewGroup) view.getChildAt(0);
		// Row 0 is a post by Friend 2 with two pictures.
		View row = WeShopFriendDynamicView.getAdapter(view).getView(0, null, list);
		assertEquals("Friend 2", text(row, R.id.dynamic_nickname));
		ViewGroup pictures = (ViewGroup) row.findViewById(R.id.dynamic_images);
		assertEquals(2, pictures.getChildCount());
		// Tapping the second picture opens the image dialog with that picture's source.
		pictures.getChildAt(1).performClick();
		Intent zoom = started(WeShopFriendDynamicView.getActivity(view));
		assertEquals(ImageViewDialogActivity.class.getName(), zoom.getComponent().getClassName());
		assertEquals("/img/photo1b", zoom.getStringExtra("SourceID"));
		// Row 1 shows a comment.
		View text = WeShopFriendDynamicView.getAdapter(view).getView(1, null, list);
		assertEquals("Looks good", text(text, R.id.dynamic_comment));
	}

	@Test
	public void withoutLoginOrServerThePagesSayWhy() throws Exception {
		// An empty login string stands for no login.
		ServerConfig.loginString = "";
		WeShopMessageLastListView messages = page(open(200016));
		// The latest-message page shows the server's refusal and leaves its loading state.
		AlertDialog latest = AppTestSupport.dialogAfter(null);
		assertEquals("Please log in first", shadowOf(latest).getMessage().toString());
		assertFalse(WeShopMessageLastListView.isLoading(messages));
		// A fresh host opens the feed; without a login it brings the same message in a new dialog.
		BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem feed = new ActionItem();
		feed.actionType = 200017;
		HtmlModeController.open(from, feed, null);
		AlertDialog refused = AppTestSupport.dialogAfter(latest);
		assertEquals("Please log in first", shadowOf(refused).getMessage().toString());

		// Port 1 on the local host has no server, so the request fails and the feed shows the
		// load_fail text.
		AppTestSupport.setServerUrl("http://127.0.0.1:1");
		HtmlModeController.open(from, feed, null);
		assertEquals(from.getString(R.string.load_fail), shadowOf(AppTestSupport.dialogAfter(refused)).getMessage().toString());
	}
}
