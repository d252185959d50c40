/*
 * The constructor inflates the layout. init shows the post's HTML, wires the two tabs and starts a
 * WeiboDetailLoader thread for the first page of comments. The comments and the retweets each have
 * their own adapter and page number, so switching tabs keeps both lists, and mode tells the loader
 * which list to fill. Pulling the scroll view down calls a WeiboDetailUpdateCallback, and reload
 * runs the HtmlLoaderTask. The loaders report back through the setters, showHtml and showResult.
 */
package cn.ralrotra.client3063901.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.MyScrollViewTo;
import unnamed.ActionChoiceListener;
import unnamed.ActionItem;
import unnamed.FeedItem;
import unnamed.HtmlLoaderTask;
import unnamed.HtmlModeController;
import unnamed.HtmlPage;
import unnamed.LoadingDialog;
import unnamed.ServerConfig;
import unnamed.StatusResponse;
import unnamed.WeiboDetailFirstCallback;
import unnamed.WeiboDetailLoader;
import unnamed.WeiboDetailUpdateCallback;
import unnamed.WeiboListAdapter;

/**
 * A post (weibo) with its comments and its retweets: the post in a web view, two tabs, and the
 * chosen list below, loaded a page at a time from its last entry. Pulled down, the post loads again.
 */
public class WeiboDetailPageView extends RelativeLayout {
	private BaseActivity context;
	private ActionItem actionItem;
	private HtmlPage page;
	/**
	 * The page returned for the comment or retweet list, kept apart from the post's own page.
	 */
	private HtmlPage listPage;
	/**
	 * Set through setLoading; showResult clears it when the server refuses a load.
	 */
	private boolean loading;
	/** 1 shows the comments, 2 the retweets. */
	private int mode = 1;
	/**
	 * Page numbers that go into the list requests, one for each tab, both starting at 1.
	 */
	private int commentPage = 1;
	private int retweetPage = 1;
	private WeiboListAdapter commentAdapter;
	private WeiboListAdapter retweetAdapter;
	private LoadingDialog progressDialog;
	private final Handler handler = new Handler();
	/**
	 * Each of these runnable instances is reused for every thread started with it.
	 */
	private final Runnable loadTask = new HtmlLoaderTask(this);
	private final Runnable listLoader = new WeiboDetailLoader(this);
	private final WebView webView;
	private final ListView listView;

	public WeiboDetailPageView(Context context) {
		super(context);
		// Must come before the findViewById calls below, which find the WebView and the ListView
		// in the inflated layout.
		inflate(context, R.layout.weibo_detail, this);
		webView = (WebView) findViewById(R.id.weibo_webview);
		listView = (ListView) findViewById(R.id.weibo_list);
	}

	/** Shows the loaded post and loads the first page of its comments. */
	public void init(final BaseActivity activity, ActionItem item, HtmlPage page) {
		this.context = activity;
		actionItem = item;
		this.page = page;
		progressDialog = LoadingDialog.create(activity);
		commentAdapter = new WeiboListAdapter(activity);
		retweetAdapter = new WeiboListAdapter(activity);
		MyScrollViewTo scroll = (MyScrollViewTo) findViewById(R.id.weibo_scroll);
		// Gives the scroll view the content view that it scrolls.
		scroll.scroller = findViewById(R.id.weibo_content);
		scroll.setReloadCallback(new WeiboDetailUpdateCallback(this));
		// Replaces the activity's action callback with one that is bound to this page.
		activity.actionCallback = new WeiboDetailFirstCallback(this);
		findViewById(R.id.weibo_comments).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showList(1);
			}
		});
		findViewById(R.id.weibo_retweets).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showList(2);
			}
		});
		// the last entry loads the next page; an entry opens its page
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = parent.getItemAtPosition(position);
				// A FeedItem with a link opens that link, and a FeedItem without one does nothing.
				// Any other entry, such as the last one, loads the next page.
				if (item instanceof FeedItem) {
					if (((FeedItem) item).link != null) {
						HtmlModeController.open(activity, ((FeedItem) item).link, null);
					}
				} else {
					progressDialog.show();
					new Thread(listLoader).start();
				}
			}
		});
		// The post is shown first, then the comments tab is chosen and its first page is loaded.
		showHtml(this, activity, page.detail.html);
		showList(1);
		progressDialog.show();
		new Thread(listLoader).start();
	}

	private void showList(int mode) {
		this.mode = mode;
		listView.setAdapter(mode == 1 ? commentAdapter : retweetAdapter);
		// The height is worked out again after every adapter swap, because the list stands in a
		// scroll view.
		setListViewHeightBasedOnChildren(listView);
	}

	/** Makes the list as high as its entries, for it stands in a scroll view. */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		int height = 0;
		// Each entry is built afresh and measured with a spec of 0, which is
		// MeasureSpec.UNSPECIFIED, so it takes its natural height.
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers lie only between entries. For example, 3 entries of 50 px with a 2 px divider
		// give 150 + 2 × 2 = 154.
		params.height = height + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/** Tells of a refused load: the server's message over its actions, a retry and cancel. */
	public void showResult(Context context, StatusResponse status) {
		// The flag and dialog are cleared before the choice dialog opens.
		loading = false;
		progressDialog.dismiss();
		// The choices are built from the status, and the listener is handed the same array, so it
		// can tell which one was tapped.
		CharSequence[] items = HtmlModeController.statusChoices(context, status);
		new AlertDialog.Builder(context).setTitle(status.message)
				.setItems(items, new ActionChoiceListener(this, status, context, items)).show();
	}

	/** Shows the post's HTML (from any thread). */
	public static void showHtml(final WeiboDetailPageView view, final Context context, final String html) {
		view.handler.post(new Runnable() {
			@Override
			public void run() {
				// The server URL is the base, so relative links and resources in the HTML resolve
				// against the server.
				view.webView.loadDataWithBaseURL(ServerConfig.getServerUrl(context, ""), html, "text/html", "utf-8", "");
			}
		});
	}

	/** Loads the post again. */
	public static void reload(WeiboDetailPageView view, Context context) {
		view.progressDialog.show();
		new Thread(view.loadTask).start();
	}

	public static BaseActivity getContext(WeiboDetailPageView view) {
		return view.context;
	}

	public static ActionItem getActionItem(WeiboDetailPageView view) {
		return view.actionItem;
	}

	public static boolean isLoading(WeiboDetailPageView view) {
		return view.loading;
	}

	public static void setLoading(WeiboDetailPageView view, boolean loading) {
		view.loading = loading;
	}

	public static HtmlPage getPage(WeiboDetailPageView view) {
		return view.page;
	}

	public static void setPage(WeiboDetailPageView view, HtmlPage page) {
		view.page = page;
	}

	public static HtmlPage getListPage(WeiboDetailPageView view) {
		return view.listPage;
	}

	public static void setListPage(WeiboDetailPageView view, HtmlPage page) {
		view.listPage = page;
	}

	public static int getMode(WeiboDetailPageView view) {
		return view.mode;
	}

	public static String getCommentParam(WeiboDetailPageView view) {
		// For example, with commentPage set to 2 this gives "&List=comments&Page=2".
		return "&List=comments&Page=" + view.commentPage;
	}

	public static String getRetweetParam(WeiboDetailPageView view) {
		return "&List=retweets&Page=" + view.retweetPage;
	}

	public static void setCommentPage(WeiboDetailPageView view, int page) {
		view.commentPage = page;
	}

	public static void setRetweetPage(WeiboDetailPageView view, int page) {
		view.retweetPage = page;
	}

	public static WeiboListAdapter getCommentAdapter(WeiboDetailPageView view) {
		return view.commentAdapter;
	}

	public static WeiboListAdapter getRetweetAdapter(WeiboDetailPageView view) {
		return view.retweetAdapter;
	}

	public static ListView getListView(WeiboDetailPageView view) {
		return view.listView;
	}

	public static Handler getHandler(WeiboDetailPageView view) {
		return view.handler;
	}

	public static LoadingDialog getProgressDialog(WeiboDetailPageView view) {
		return view.progressDialog;
	}

	public static Runnable getLoadTask(WeiboDetailPageView view) {
		return view.loadTask;
	}
}
