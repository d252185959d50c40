package cn.ralrotra.client3063901.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.component.ModulePageLayout;
import cn.ralrotra.client3063901.component.MyScrollViewTo;
import unnamed.ActionItem;
import unnamed.HtmlModeController;
import unnamed.LoadingDialog;
import unnamed.ModuleInfo;
import unnamed.ModulePageContentUpdater;
import unnamed.ModulePageDownloadListener;
import unnamed.ModulePageItemClickListener;
import unnamed.ModulePageLoader;
import unnamed.ModulePageRefreshAction;
import unnamed.ModulePageReloadAction;
import unnamed.ModulePageWebViewClient;
import unnamed.StatusResponse;

/**
 * A module page in BaseActivity: its modules in a view that loads the page again when pulled
 * down, or its HTML text in a web view.
 */
public class ModulePageView extends FrameLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private ModuleInfo pageData;
	private boolean loading;
	private final Handler uiHandler = new Handler();
	private final WebView webView;
	private final MyScrollViewTo contentView;
	private final ModulePageLayout renderer;
	private final ModulePageLoader loadTask = new ModulePageLoader(this);
	private LoadingDialog progressDialog;

	public ModulePageView(Context context) {
		super(context);
		// The modules are laid out in a vertical ModulePageLayout inside the pull-down scroll
		// view, which takes it as its content.
		contentView = new MyScrollViewTo(context, null);
		renderer = new ModulePageLayout(context, null);
		renderer.setOrientation(LinearLayout.VERTICAL);
		contentView.addView(renderer);
		contentView.scroller = renderer;
		webView = new WebView(context);
		addView(contentView);
		// The web view is added last, so in this FrameLayout it lies above the module view.
		addView(webView);
	}

	/** Shows the loaded page of the action. */
	public void init(BaseActivity activity, ActionItem action, ModuleInfo module) {
		this.activity = activity;
		actionItem = action;
		pageData = module;
		// reloadPage and handleResult use this dialog, so both need init first.
		progressDialog = LoadingDialog.create(activity);
		// images of the HTML text load once the page is there
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new ModulePageWebViewClient(this));
		webView.setDownloadListener(new ModulePageDownloadListener(this));
		contentView.setReloadCallback(new ModulePageReloadAction(this));
		// The activity's action callback now leads to this view and replaces what the previous
		// page set.
		activity.actionCallback = new ModulePageRefreshAction(this);
		// loading is set before the first render is posted.
		loading = true;
		renderPage(this);
	}

	/**
	 * Tells a refused load: the server's message as the title over its actions, a retry when the
	 * load may be tried again, and cancel.
	 */
	public void handleResult(BaseActivity activity, StatusResponse status) {
		loading = false;
		// This closes the dialog that reloadPage showed.
		progressDialog.dismiss();
		CharSequence[] items = HtmlModeController.statusChoices(activity, status);
		new AlertDialog.Builder(activity).setTitle(status.message)
				.setItems(items, new ModulePageItemClickListener(this, status, activity, items)).show();
	}

	/** Shows the page data in the UI thread. */
	public static void renderPage(ModulePageView view) {
		// The update runs on the thread that built the view, whatever thread calls this.
		view.uiHandler.post(new ModulePageContentUpdater(view));
	}

	/** Loads the page again, with the loading wheel. */
	public static void reloadPage(ModulePageView view) {
		view.progressDialog.show();
		new Thread(view.loadTask).start();
	}

	/** Shows the page's title, where it has one, in the header. */
	public static void refreshPage(ModulePageView view) {
		// title must not be null. An empty title keeps the header's current text.
		if (!view.pageData.title.equals("")) {
			view.activity.titleText.setText(view.pageData.title);
		}
	}

	public static BaseActivity getContext(ModulePageView view) {
		return view.activity;
	}

	public static ModuleInfo getPageData(ModulePageView view) {
		return view.pageData;
	}

	public static void setResult(ModulePageView view, ModuleInfo page) {
		view.pageData = page;
	}

	public static View getContentView(ModulePageView view) {
		return view.contentView;
	}

	public static WebView getWebView(ModulePageView view) {
		return view.webView;
	}

	public static ModulePageLayout getRenderer(ModulePageView view) {
		return view.renderer;
	}

	public static boolean isLoading(ModulePageView view) {
		return view.loading;
	}

	public static void setLoading(ModulePageView view, boolean loading) {
		view.loading = loading;
	}

	/**
	 * Address and parameter come from the action item as given, not from the loaded page.
	 */
	public static String getPageUrl(ModulePageView view) {
		return view.actionItem.moduleUrl;
	}

	public static String getPageParam(ModulePageView view) {
		return view.actionItem.actionParam;
	}

	public static Handler getUiHandler(ModulePageView view) {
		return view.uiHandler;
	}

	public static LoadingDialog getProgressDialog(ModulePageView view) {
		return view.progressDialog;
	}

	public static Runnable getLoadTask(ModulePageView view) {
		return view.loadTask;
	}
}
