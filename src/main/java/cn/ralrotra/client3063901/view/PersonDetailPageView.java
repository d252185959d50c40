/*
 * Holds a person page's state for its loader and callbacks, which reach it through static
 * accessors. init wires the pull-down scroll view and the activity's action callback, then hands
 * the page's JSON text to showData. showData parses and binds that text inside a runnable posted
 * to the view's handler, so it may be called from the loading thread. startLoading shows the
 * dialog and runs the shared loader on a new thread, and a refused load ends in handleResult with
 * a choice dialog.
 */
package cn.ralrotra.client3063901.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.MyScrollViewTo;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.DensityUtil;
import unnamed.FeedItem;
import unnamed.HtmlModeController;
import unnamed.HtmlPage;
import unnamed.LoadingDialog;
import unnamed.PersonDetailAdapter;
import unnamed.PersonDetailLoader;
import unnamed.PersonDetailRefreshAction;
import unnamed.PersonDetailReloadAction;
import unnamed.PersonDialogClickListener;
import unnamed.StatusResponse;

/**
 * A person's page: the profile (picture, name, introduction) over the person's feed. Pulled down,
 * or asked again after an error, it loads anew.
 */
public class PersonDetailPageView extends RelativeLayout {
	private BaseActivity context;
	private ActionItem request;
	private HtmlPage result;
	private boolean loading;
	/**
	 * Created in init; startLoading and handleResult both use it, so neither may run before init.
	 */
	private LoadingDialog progressDialog;
	/**
	 * Bound to the looper of the thread that constructs the view, and all of showData's work runs
	 * there.
	 */
	private final Handler handler = new Handler();
	/**
	 * One loader Runnable per view, passed to every thread that startLoading starts.
	 */
	private final Runnable loader = new PersonDetailLoader(this);

	public PersonDetailPageView(android.content.Context context) {
		super(context);
		// Inflates person_page into this view, which every findViewById call below then searches.
		inflate(context, R.layout.person_page, this);
	}

	/** Shows the loaded page of the item. */
	public void init(BaseActivity activity, ActionItem item, HtmlPage page) {
		context = activity;
		request = item;
		result = page;
		progressDialog = LoadingDialog.create(activity);
		MyScrollViewTo scroll = (MyScrollViewTo) findViewById(R.id.person_scroll);
		scroll.scroller = findViewById(R.id.person_content);
		scroll.setReloadCallback(new PersonDetailReloadAction(this));
		// Overwrites any action callback an earlier page gave the activity.
		activity.actionCallback = new PersonDetailRefreshAction(this);
		showData(this, activity, page.detail.html);
	}

	/** Shows the person's data (the JSON text of the page), from any thread. */
	public static void showData(final PersonDetailPageView view, final BaseActivity activity, final String data) {
		view.handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					// Parsing happens inside the posted runnable, on the handler's thread rather
					// than the caller's.
					JSONObject person = new JSONObject(data);
					((TextView) view.findViewById(R.id.person_name)).setText(person.optString("Name"));
					((TextView) view.findViewById(R.id.person_intro)).setText(person.optString("Intro"));
					// Missing keys read as empty strings through optString, so a person without
					// HeadUrl loads no picture into person_head.
					if (!person.optString("HeadUrl").equals("")) {
						// This is 64 dp in pixels for the screen, for example 128 at density 2.
						// The same size goes into the image address and to the loader as both
						// width and height.
						int size = DensityUtil.dipToPx(activity, 64.0F);
						activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, person.optString("HeadUrl"), size, size),
								(ImageView) view.findViewById(R.id.person_head), activity.defaultImage, size, size, null, 0);
					}
					ArrayList feed = new ArrayList();
					// A missing or non-array Feed gives null, and the loop guard then leaves the
					// feed empty.
					JSONArray items = person.optJSONArray("Feed");
					for (int i = 0; items != null && i < items.length(); i++) {
						// getJSONObject throws if an entry is not an object. The catch then skips
						// the adapter, but name, introduction and picture are already set.
						feed.add(new FeedItem(items.getJSONObject(i)));
					}
					ListView list = (ListView) view.findViewById(R.id.person_feed);
					list.setAdapter(new PersonDetailAdapter(view, activity, feed));
					WeiboDetailPageView.setListViewHeightBasedOnChildren(list);
				} catch (Exception e) {
					// Any failure, including text that is not a JSON object, is logged under
					// AppDebug and leaves the views from the failing step onward unchanged.
					ApiClient.logTagged("AppDebug", "person data: " + e);
				}
			}
		});
	}

	/** Tells of a refused load: the server's message over its actions, a retry and cancel. */
	public void handleResult(BaseActivity activity, StatusResponse status) {
		// The flag is cleared and the dialog closed before the alert appears.
		loading = false;
		progressDialog.dismiss();
		CharSequence[] items = HtmlModeController.statusChoices(activity, status);
		new AlertDialog.Builder(activity).setTitle(status.message)
				.setItems(items, new PersonDialogClickListener(this, status, activity, items)).show();
	}

	/** Loads the page again, with the loading dialog. */
	public static void startLoading(PersonDetailPageView view, BaseActivity activity) {
		view.progressDialog.show();
		// Each call starts a new Thread running the same loader.
		new Thread(view.loader).start();
	}

	/**
	 * Loader and callback classes get the view as an argument and read or change its private state
	 * only through these static methods.
	 */
	public static BaseActivity getContext(PersonDetailPageView view) {
		return view.context;
	}

	public static ActionItem getRequest(PersonDetailPageView view) {
		return view.request;
	}

	public static HtmlPage getResult(PersonDetailPageView view) {
		return view.result;
	}

	public static void setResult(PersonDetailPageView view, HtmlPage result) {
		view.result = result;
	}

	public static boolean isLoading(PersonDetailPageView view) {
		return view.loading;
	}

	public static void setLoading(PersonDetailPageView view, boolean loading) {
		view.loading = loading;
	}

	public static Handler getHandler(PersonDetailPageView view) {
		return view.handler;
	}

	public static LoadingDialog getProgressDialog(PersonDetailPageView view) {
		return view.progressDialog;
	}

	public static Runnable getReloadRunnable(PersonDetailPageView view) {
		return view.loader;
	}
}
