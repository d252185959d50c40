/*
 * Drives the app's page host under Robolectric against the local server that AppTestSupport starts
 * before each test. Each test builds a BaseActivity and opens an ActionItem through
 * HtmlModeController.open. It then takes the intent the host starts, builds the next BaseActivity
 * from it and waits for that page's ActionView form to load before touching any field. Helpers
 * find a field by its item name, the send button in the form's last bar and the newest dialog, so
 * a test reads as user steps: fill, send, answer dialogs, follow the next page. One test edits the
 * server's JSON in place and undoes the edit once its form has loaded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.FileListActivity;
import cn.ralrotra.client3063901.HtmlModeActivity;
import cn.ralrotra.client3063901.ImageViewDialogActivity;
import cn.ralrotra.client3063901.PhoneGap;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.MyRange;
import cn.ralrotra.client3063901.view.ActionView;

@RunWith(RobolectricTestRunner.class)
public class HostTest {
	/**
	 * Runs before each test, so each page opened below loads its action, titles and texts from
	 * this server's data.
	 */
	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
	}

	/**
	 * Only the type, id and title are set, and type 10 is used for every action opened here. The
	 * unknown-page test shows that an id the server lacks opens no page.
	 */
	private static ActionItem action(int actionId, String title) {
		ActionItem item = new ActionItem();
		item.actionType = 10;
		item.actionId = actionId;
		item.title = title;
		return item;
	}

	/** Opens the action from the given page as the app does, and returns the page host it starts. */
	private static BaseActivity open(Activity from, ActionItem item, InnerItem inner) throws Exception {
		// The next page is started after the action arrives, not during this call, so the helper
		// polls for the started intent.
		HtmlModeController.open(from, item, inner);
		AppTestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		// The wait only peeks, which leaves the intent queued; getNextStartedActivity removes it,
		// so a later wait on the same page sees only newer starts.
		return Robolectric.buildActivity(BaseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	private static ActionView form(BaseActivity page) throws Exception {
		// The page adds its ActionView as the first child of contentLayout, and the view fills its
		// fields afterwards. Both waits are needed before formFields, values or any field view can
		// be read.
		AppTestSupport.waitFor(() -> page.contentLayout.getChildCount() > 0);
		ActionView view = (ActionView) page.contentLayout.getChildAt(0);
		AppTestSupport.waitFor(() -> view.loaded);
		return view;
	}

	private static View field(ActionView view, String name) {
		// The entries are read as Object and cast. The first entry whose item name matches wins,
		// and a missing name fails the test with the name as its message instead of returning
		// null.
		for (Object field : view.formFields) {
			if (((FormField) field).item.name.equals(name)) {
				return ((FormField) field).view;
			}
		}
		throw new AssertionError(name);
	}

	private static AlertDialog latestDialog() throws Exception {
		return AppTestSupport.dialogAfter(null);
	}

	private static Button sendButton(ActionView view) {
		// The button bar is taken to be the container's last child, with send as its first child;
		// a view added to the container after the bar would break this lookup.
		ViewGroup bar = (ViewGroup) view.container.getChildAt(view.container.getChildCount() - 1);
		return (Button) bar.getChildAt(0);
	}

	@Test
	public void messagePageGoesOnToItsFormWithTitleAndFields() throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// The news page is opened from a bare host page, so the host's own content plays no part.
		BaseActivity news = open(host, action(1, "News"), null);
		ActionView message = form(news);
		assertEquals("News", news.titleText.getText().toString());
		TextView text = (TextView) message.findViewById(R.id.message_text);
		assertEquals("Today's news: the spring sale starts.", text.getText().toString());

		// Touching the hint starts the next page from the news page, not from the host, which is
		// why waitForStart is given news.
		message.findViewById(R.id.message_hint).performClick();
		BaseActivity feedback = (BaseActivity) Robolectric.buildActivity(BaseActivity.class,
				waitForStart(news)).setup().get();
		ActionView view = form(feedback);
		assertEquals("Feedback", feedback.titleText.getText().toString());
		// The count is the number of items the server's action 2 lists.
		assertEquals(7, view.formFields.size());
		assertEquals("Send", sendButton(view).getText().toString());
	}

	/**
	 * This uses the same peek-then-take steps as open, but it returns the raw intent, so the
	 * caller can read its extras or build the page itself.
	 */
	private static Intent waitForStart(Activity from) throws Exception {
		AppTestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	@Test
	public void formFieldsFollowTheirRules() throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// a second check field for this form only, one of its values inside the other
		JSONArray items = AppTestSupport.server.data.getJSONObject("Actions").getJSONObject("2").getJSONArray("Items");
		// Adds a kind-2 field whose option value xl ends in the other value, l. Unchecking l must
		// then leave "xl," whole rather than trimming text out of it.
		items.put(new JSONObject().put("Kind", 2).put("Name", "Sizes").put("Label", "Sizes").put("Options", new JSONArray()
				.put(new JSONObject().put("Label", "XL").put("Value", "xl")).put(new JSONObject().put("Label", "L").put("Value", "l"))));
		ActionView view = form(open(host, action(2, "Feedback"), null));
		// The item is dropped from the shared server data once the form has loaded, so later opens
		// of action 2 see the original items. The loaded form keeps its Sizes field.
		items.remove(items.length() - 1);

		// a text area counts its characters and keeps at most 140
		EditText text = (EditText) field(view, "Text");
		// A zero-filled char array of 150 becomes 150 'a's; the field's limit keeps the first 140.
		text.setText(new String(new char[150]).replace('\0', 'a'));
		assertEquals(140, text.getText().length());

		// check items keep one list of checked values per field
		ViewGroup topics = (ViewGroup) field(view, "Topics");
		((CheckItemLayout) topics.getChildAt(0)).checkBox.setChecked(true);
		((CheckItemLayout) topics.getChildAt(1)).checkBox.setChecked(true);
		// values holds one KeyValuePair per check field in form order: Topics at 0 and Sizes at 1.
		// Each pair's second is the checked values, each followed by a comma, in the order they
		// were checked.
		assertEquals("goods,delivery,", ((KeyValuePair) view.values.get(0)).second);
		((CheckItemLayout) topics.getChildAt(0)).checkBox.setChecked(false);
		assertEquals("delivery,", ((KeyValuePair) view.values.get(0)).second);
		ViewGroup sizes = (ViewGroup) field(view, "Sizes");
		((CheckItemLayout) sizes.getChildAt(0)).checkBox.setChecked(true);
		((CheckItemLayout) sizes.getChildAt(1)).checkBox.setChecked(true);
		assertEquals("xl,l,", ((KeyValuePair) view.values.get(1)).second);
		((CheckItemLayout) sizes.getChildAt(1)).checkBox.setChecked(false);
		assertEquals("xl,", ((KeyValuePair) view.values.get(1)).second);

		// a catalogue's options follow the choice before it
		Spinner province = (Spinner) field(view, "Province");
		Spinner city = (Spinner) field(view, "City");
		province.setSelection(1);
		// City's adapter is replaced after the province changes, so the test polls for the new
		// first item. Entry 4 of formFields is expected to hold the same new option list, whose
		// first value is hz.
		AppTestSupport.waitFor(() -> "Hangzhou".equals(city.getAdapter().getItem(0)));
		assertEquals("hz", ((ListOption) ((FormField) view.formFields.get(4)).options.get(0)).value);

		// a range steps within 1 and its maximum, telling its step listeners; a long number is cut
		MyRange range = (MyRange) field(view, "Stars").getParent();
		ArrayList<Integer> told = new ArrayList<Integer>();
		range.incrementListener = told::add;
		range.decrementListener = told::add;
		range.getChildAt(2).performClick();
		range.getChildAt(2).performClick();
		range.getChildAt(2).performClick();
		assertEquals("5", range.textField.getText().toString());
		range.getChildAt(0).performClick();
		// Each listener call records the value after the step: 4, 5, then 5 again when already at
		// the maximum, then 4 for the decrement. The range therefore started at 3, and a click at
		// the top still tells the listener.
		assertEquals("[4, 5, 5, 4]", told.toString());
		range.textField.setText("9");
		// Typing 9, above the maximum, leaves 5, and twelve digits, too long for an int, also
		// leave 5.
		assertEquals("5", range.textField.getText().toString());
		range.textField.setText("123456789012");
		assertEquals("5", range.textField.getText().toString());

		// the camera's photo shows in its preview until cleared
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The photo path needs mounted storage and a provider under the media store authority;
		// MediaScanner is registered there.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		field(view, "Photo").performClick();
		Intent camera = shadowOf(view.activity).getNextStartedActivityForResult().intent;
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		// An OK result with an empty intent is enough to show the preview. The photo uri is kept
		// on the view until the clear control at child 1 resets it to null.
		shadowOf(view.activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
		assertEquals(View.VISIBLE, view.previewHolder.previewLayout.getVisibility());
		((ViewGroup) view.previewHolder.previewLayout).getChildAt(1).performClick();
		assertEquals(View.GONE, view.previewHolder.previewLayout.getVisibility());
		assertEquals(null, view.photoUri);
	}

	/** The media store's part in handing a file to the camera: it knows no files. */
	public static class MediaScanner extends ContentProvider {
		/**
		 * call answers with an empty bundle, and the other methods return null or 0, so the camera
		 * path finds no stored files through this provider.
		 */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			return new Bundle();
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void submissionIsCheckedByTheServerAndOffersPagedChoices() throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionView view = form(open(host, action(2, "Feedback"), null));
		((EditText) field(view, "Name")).setText(" ");
		sendButton(view).performClick();
		AlertDialog refused = latestDialog();
		assertEquals("Your name is required", shadowOf(refused).getMessage().toString());
		refused.dismiss();

		((EditText) field(view, "Name")).setText("Ann");
		sendButton(view).performClick();
		AlertDialog choices = latestDialog();
		assertEquals("Thank you, Ann", shadowOf(choices).getTitle().toString());
		// The thank-you dialog lists four choices. Item 2 opens a further dialog of two choices
		// rather than a page, so the newer dialog must be a different object.
		assertEquals(4, shadowOf(choices).getItems().length);
		shadowOf(choices).clickOnItem(2);
		AlertDialog more = latestDialog();
		assertFalse(more == choices);
		assertEquals(2, shadowOf(more).getItems().length);
		shadowOf(more).clickOnItem(0);
		// Choosing the first item of the second list starts the page whose action title is "Write
		// again".
		Intent next = waitForStart(view.activity);
		assertEquals("Write again", ((ActionItem) next.getSerializableExtra("ActionItem")).title);

		// the server keeps what was sent for the next load
		ActionView again = form(open(host, action(2, "Feedback"), null));
		// A new form for the same action shows the name sent before, read back from the server.
		assertEquals("Ann", ((EditText) field(again, "Name")).getText().toString());
	}

	@Test
	public void pictureFileAndButtonFieldsOpenTheirPages() throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionView view = form(open(host, action(3, "Attachments"), null));
		field(view, "Map").performClick();
		// The picture field starts the viewer directly, not for a result, passing its source id.
		Intent picture = shadowOf(view.activity).getNextStartedActivity();
		assertEquals(ImageViewDialogActivity.class.getName(), picture.getComponent().getClassName());
		assertEquals("1", picture.getStringExtra("SourceID"));

		// a chosen file shows by its name until cleared
		view.placeholderView.performClick();
		Intent chooser = shadowOf(view.activity).getNextStartedActivityForResult().intent;
		// getNextStartedActivityForResult has already taken the chooser; clearing drops any other
		// queued starts, so the later waits see only the pages the buttons start.
		shadowOf(view.activity).clearNextStartedActivities();
		assertEquals(FileListActivity.class.getName(), chooser.getComponent().getClassName());
		// The chosen uri's last path segment becomes the field's text, and the placeholder is
		// hidden.
		shadowOf(view.activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/list.txt")));
		assertEquals(View.GONE, view.placeholderView.getVisibility());
		assertEquals("list.txt", ((TextView) field(view, "File")).getText().toString());
		((ViewGroup) view.previewContainer).getChildAt(1).performClick();
		assertEquals(View.VISIBLE, view.placeholderView.getVisibility());

		// buttons open web pages; a web application comes behind its advert as the settings say
		Button guide = (Button) ((FormField) view.formFields.get(2)).view;
		guide.performClick();
		assertEquals(HtmlModeActivity.class.getName(), waitForStart(view.activity).getComponent().getClassName());
		Button app = (Button) ((FormField) view.formFields.get(3)).view;
		app.performClick();
		Intent withAdvert = waitForStart(view.activity);
		assertEquals(PhoneGap.class.getName(), withAdvert.getComponent().getClassName());
		assertTrue(withAdvert.hasExtra("advInfo"));
		// These are the default shared preferences file for the app's package. commit writes at
		// once, so the next click already reads startup_adv as false and starts the web
		// application without the advInfo extra.
		view.activity.getSharedPreferences("cn.ralrotra.client3063901_preferences", 0).edit()
				.putBoolean("startup_adv", false).commit();
		app.performClick();
		assertFalse(waitForStart(view.activity).hasExtra("advInfo"));
	}

	@Test
	public void pageOpenedForAResultHandsItBack() throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		HtmlModeController.open(host, action(2, "Feedback"), null);
		Intent intent = waitForStart(host);
		// The page is only created, not set up, so the calling activity is set before the page
		// goes on. A page with a caller finishes with RESULT_OK after a successful send.
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, intent).create().get();
		shadowOf(page).setCallingActivity(new ComponentName(host, BaseActivity.class));
		ActionView view = form(page);
		((EditText) field(view, "Name")).setText("Bo");
		sendButton(view).performClick();
		AppTestSupport.waitFor(page::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
	}

	@Test
	public void tabsLoadTheirPagesInPlaceAndListThemInTheOverlay() throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		PageList pages = new PageList();
		pages.items = new ArrayList();
		pages.items.add(action(1, "News"));
		pages.items.add(action(401, "About us"));
		// The two actions in the PageList become the two tabs of the opened page.
		BaseActivity page = open(host, action(1, "News"), new InnerItem(true, pages, null));
		ViewGroup tabs = (ViewGroup) page.findViewById(R.id.tabBar);
		assertEquals(2, tabs.getChildCount());
		tabs.getChildAt(1).performClick();
		// The second tab's page replaces the content in the same activity, so contentLayout
		// returns to a single child, and no new activity is started.
		AppTestSupport.waitFor(() -> page.contentLayout.getChildCount() == 1);
		AppTestSupport.waitFor(() -> ((ActionView) page.contentLayout.getChildAt(0)).loaded);
		assertEquals("About us", page.titleText.getText().toString());
		TextView message = (TextView) page.contentLayout.findViewById(R.id.message_text);
		assertEquals("A shop of good things since 2010.", message.getText().toString());

		page.titleText.performClick();
		assertEquals(View.VISIBLE, page.overlayView.getVisibility());
		// A press anywhere on the content while the overlay shows hides it again.
		page.contentLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(View.GONE, page.overlayView.getVisibility());
	}

	@Test
	public void unknownPageIsToldAndOpensNothing() throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		HtmlModeController.open(host, action(999, "Nothing"), null);
		// The refusal is shown over the host itself, and no intent is queued, so the next started
		// activity is null.
		assertEquals("No such page", shadowOf(latestDialog()).getMessage().toString());
		assertEquals(null, shadowOf(host).getNextStartedActivity());
	}
}
