package cn.ralrotra.client3063901.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Stack;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.MyScrollViewTo;
import unnamed.ActionDialogClickListener;
import unnamed.ActionItem;
import unnamed.ActivityResultCallback;
import unnamed.BackClickListener;
import unnamed.CloseMenuListener;
import unnamed.ContentDragListener;
import unnamed.ContentInfoCallback;
import unnamed.ContentShowMenuHelper;
import unnamed.ContentTouchListener;
import unnamed.ContentWebViewClient;
import unnamed.DownloadStartListener;
import unnamed.FileChooserChromeClient2;
import unnamed.ForwardClickListener;
import unnamed.HistoryItem;
import unnamed.HtmlModeController;
import unnamed.HtmlPage;
import unnamed.LoadContentRunnable;
import unnamed.LoadDataRunnable;
import unnamed.LoadingDialog;
import unnamed.OpenInBrowserMenuListener;
import unnamed.RefreshClickListener;
import unnamed.ReloadCallback;
import unnamed.ShareClickListener2;
import unnamed.ShowDialogRunnable;
import unnamed.StatusResponse;
import unnamed.TextSizeMenuListener;
import unnamed.ToggleImageMenuListener;
import unnamed.ToggleNightModeMenuListener;
import unnamed.ToggleOptimizeMenuListener;
import unnamed.ToolbarDragListener;

/**
 * A content page: the article from the server in a web view, in the reader's text size, night mode
 * and with or without images; a toolbar (back, forward, refresh, share) that a touch on the page
 * swaps for a floating back button and a menu button; links that reload the page, open the page's
 * actions or load web pages with a history of their own.
 */
public class ContentShowView extends RelativeLayout {
	public BaseActivity context;
	public ActionItem actionItem;
	public HtmlPage contentshowInfo;
	public final Handler mHandler = new Handler();
	/**
	 * One runnable serves every refresh, each run on a new thread.
	 */
	public final Runnable loadContent = new LoadContentRunnable(this);
	/**
	 * Both stacks hold HistoryItem. back moves the top entry of historyback onto historyforward,
	 * and forward moves it back.
	 */
	public final Stack historyback = new Stack();
	public final Stack historyforward = new Stack();
	/** The content asked of the server: its source id, the place in it and whether to refresh it. */
	public String url = "";
	public String NavID = "";
	/**
	 * The string is "1" after refresh asks to bypass what is kept, and "0" otherwise.
	 */
	public String Refresh = "0";
	/**
	 * Pages count from 1, and refresh goes back to 1.
	 */
	public int CurrentPage = 1;
	/**
	 * Each loaded page is appended here, so later pages follow the earlier ones.
	 */
	public StringBuilder webcontent = new StringBuilder();
	public boolean loading;
	public boolean NightMode;
	/** The reader's settings ("htmlshow"): txtSize, NightMode, ShowImg, NoOptimize. */
	public SharedPreferences prefs;
	public int screenwidth;
	public int screenHeight;
	public LoadingDialog progressDialog;
	/** The link being followed is a web page of its own, kept in the history. */
	public boolean IsOrgURL;
	/** The article's address on the web, empty when it has none. */
	public String webUrl = "";
	public final WebView webView;
	public final View toolbar;
	public final View menu;
	public final View goback;
	public final ImageView forward;
	public float x1, x2;
	public int webviewtool_y;
	public boolean canscroll, change;
	public Menu mMenu;
	public ValueCallback mUploadMessage;
	public AlertDialog dialog;
	private final MyScrollViewTo scroll;

	public ContentShowView(Context context) {
		super(context);
		inflate(context, R.layout.content_show, this);
		scroll = (MyScrollViewTo) findViewById(R.id.content_scroll);
		webView = (WebView) findViewById(R.id.content_webview);
		toolbar = findViewById(R.id.content_toolbar);
		menu = findViewById(R.id.content_menu);
		goback = findViewById(R.id.content_goback);
		forward = (ImageView) findViewById(R.id.content_forward);
	}

	/** Shows the loaded page of the item. */
	public void init(final BaseActivity activity, ActionItem item, HtmlPage page) {
		context = activity;
		actionItem = item;
		contentshowInfo = page;
		url = item.sourceId;
		prefs = activity.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		NightMode = prefs.getBoolean("NightMode", false);
		// The width is 40 px narrower than the screen, e.g. 720 gives 680.
		screenwidth = activity.screenWidth - 40;
		screenHeight = activity.screenHeight;
		progressDialog = LoadingDialog.create(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		// The file chooser client wraps a plain WebChromeClient.
		webView.setWebChromeClient(new FileChooserChromeClient2(this, new WebChromeClient()));
		webView.setDownloadListener(new DownloadStartListener(this));
		webView.setOnTouchListener(new ContentTouchListener(this, item));
		toolbar.setOnTouchListener(new ContentDragListener(this, item));
		goback.setOnTouchListener(new ToolbarDragListener(this));
		findViewById(R.id.content_back).setOnClickListener(new BackClickListener(this));
		forward.setOnClickListener(new ForwardClickListener(this));
		findViewById(R.id.content_refresh).setOnClickListener(new RefreshClickListener(this));
		menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.openOptionsMenu();
			}
		});
		// The pull-down scroll view takes the web view as its content.
		scroll.scroller = webView;
		scroll.setReloadCallback(new ReloadCallback(this));
		activity.actionCallback = new ContentInfoCallback(this);
		activity.menuHelper = new ContentShowMenuHelper(this);
		// a file chosen for the page's file input goes back to it
		activity.setActivityResultCallback(new ActivityResultCallback() {
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				// Only request code 1 answers the page's file input. The callback is cleared after
				// one answer, so a later result does nothing. A cancelled pick or one with no data
				// passes null.
				if (requestCode == 1 && mUploadMessage != null) {
					mUploadMessage.onReceiveValue(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
					mUploadMessage = null;
				}
			}
		});
		showContent();
	}

	/** Shows the loaded content: a first page anew, a later page after the earlier ones. */
	public void showContent() {
		// The text is appended, not replaced, so a later page adds to what is shown.
		webcontent.append(contentshowInfo.detail.html);
		webUrl = contentshowInfo.detail.url;
		webView.setWebViewClient(new ContentWebViewClient(this, contentshowInfo.detail));
		findViewById(R.id.content_share).setOnClickListener(new ShareClickListener2(this, actionItem, contentshowInfo.share));
		context.showContentInfo(contentshowInfo);
		// The bottom entry is the content itself: empty url, marked as coming from data. It is
		// pushed only for the first page.
		if (historyback.isEmpty()) {
			historyback.push(new HistoryItem("", true, false));
		}
		// The runnable is called directly, on this thread, not started on a new one.
		new LoadDataRunnable(this).run();
	}

	/** The page's HTML in the reader's text size, colours and with or without images. */
	public String getHtml() {
		// The default is the small text size.
		int size = prefs.getInt("txtSize", android.R.style.TextAppearance_Small);
		// Small maps to 14 px and medium to 18 px; any other value maps to 22 px.
		int px = size == android.R.style.TextAppearance_Small ? 14 : size == android.R.style.TextAppearance_Medium ? 18 : 22;
		// Night mode darkens the background and greys the text. ShowImg 0 hides every img, and the
		// default of 1 shows them.
		return "<html><head><style>body{font-size:" + px + "px;" + (NightMode ? "background:#111111;color:#AAAAAA;" : "")
				+ "}" + (prefs.getInt("ShowImg", 1) == 0 ? "img{display:none}" : "") + "</style></head><body>" + webcontent
				+ "</body></html>";
	}

	/** The options menu: text size, night mode, images, optimised layout, the web page, close. */
	public void reloadMenu(boolean hasWebUrl) {
		// mMenu must be set before this. The menu is rebuilt from scratch every time, so labels
		// follow the current settings.
		mMenu.clear();
		mMenu.add(R.string.content_text_size).setOnMenuItemClickListener(new TextSizeMenuListener(this));
		// The label reads NightMode from the preferences, not from the field.
		mMenu.add(prefs.getBoolean("NightMode", false) ? R.string.content_night_on : R.string.content_night_off)
				.setOnMenuItemClickListener(new ToggleNightModeMenuListener(this));
		mMenu.add(prefs.getInt("ShowImg", 1) == 0 ? R.string.content_images_off : R.string.content_images_on)
				.setOnMenuItemClickListener(new ToggleImageMenuListener(this));
		// NoOptimize defaults to 0, which shows the optimise-on label.
		mMenu.add(prefs.getInt("NoOptimize", 0) == 0 ? R.string.content_optimize_on : R.string.content_optimize_off)
				.setOnMenuItemClickListener(new ToggleOptimizeMenuListener(this));
		if (hasWebUrl) {
			mMenu.add(R.string.content_open_browser).setOnMenuItemClickListener(new OpenInBrowserMenuListener(this));
		}
		mMenu.add(R.string.close).setOnMenuItemClickListener(new CloseMenuListener(this));
	}

	/** Tells of a refused load (from the loading thread): the server's message over its choices. */
	public void showActionDialog(Context context, StatusResponse status) {
		loading = false;
		CharSequence[] items = HtmlModeController.statusChoices(context, status);
		// The builder is made on the calling thread, but the dialog is shown through mHandler on
		// the thread that built the view.
		mHandler.post(new ShowDialogRunnable(this, new AlertDialog.Builder(context).setTitle(status.message)
				.setItems(items, new ActionDialogClickListener(this, status, context, items))));
	}

	/** Goes back to the page before: the content itself, or a web page it led to. */
	public void back() {
		// This needs an entry under the current one, since the new top is peeked after the pop.
		historyforward.push(historyback.pop());
		show((HistoryItem) historyback.peek());
	}

	public void forward() {
		// With nothing ahead, forward does nothing.
		if (!historyforward.isEmpty()) {
			historyback.push(historyforward.pop());
			show((HistoryItem) historyback.peek());
		}
	}

	private void show(HistoryItem item) {
		// Every move through the history clears IsOrgURL.
		IsOrgURL = false;
		// Entries from data redraw webcontent; any other entry loads its url.
		if (item.fromData) {
			new LoadDataRunnable(this).run();
		} else {
			webView.loadUrl(item.url);
		}
	}

	/** Loads the content anew from its first page, bypassing what is kept. */
	public void refresh() {
		// refresh marks the next load to bypass what is kept and starts again from page 1.
		Refresh = "1";
		CurrentPage = 1;
		progressDialog.show();
		new Thread(loadContent).start();
	}
}
