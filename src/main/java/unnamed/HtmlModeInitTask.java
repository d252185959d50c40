/*
 * Sets up the HTML-mode screen once its layout exists. It resets the title, takes the start URL
 * from webModeInfo.homeUrl and stores each toolbar and button view on the activity. Depending on
 * webModeInfo.showControls, it either attaches the navigation, refresh, close, drag and hide
 * handlers or hides the controls. It then configures the WebView, attaches chrome, touch, download
 * and page clients that all keep a reference back to this task, registers a JavaScript bridge and
 * loads the URL.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client3063901.HtmlModeActivity;
import cn.ralrotra.client3063901.JavascriptInterface;
import cn.ralrotra.client3063901.R;

final class HtmlModeInitTask implements Runnable {
	final HtmlModeHolder holder;

	HtmlModeInitTask(HtmlModeHolder holder0) {
		super();
		holder = holder0;
	}

	@Override
	public final void run() {
		holder.activity.title = "";
		holder.activity.url = holder.activity.webModeInfo.homeUrl;
		// Each view is stored on the activity first, because the getters used below read these
		// stored values.
		HtmlModeActivity.setToolbar(holder.activity, (LinearLayout) holder.activity.findViewById(R.id.html_toolbar));
		HtmlModeActivity.setBackButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.html_back));
		HtmlModeActivity.setForwardButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.html_forward));
		HtmlModeActivity.setHideButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.html_hide));
		HtmlModeActivity.setReloadButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.html_reload));
		HtmlModeActivity.setFloatBackButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.html_float_back));
		HtmlModeActivity.setShowButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.html_show));
		// The show button starts hidden whether or not the controls are enabled.
		HtmlModeActivity.getShowButton(holder.activity).setVisibility(View.GONE);
		if (holder.activity.webModeInfo.showControls) {
			HtmlModeActivity.getBackButton(holder.activity).setOnClickListener(new HtmlModeButtonListener(this));
			HtmlModeActivity.getForwardButton(holder.activity).setOnClickListener(new HtmlModeForwardListener(this));
			HtmlModeActivity.getReloadButton(holder.activity).setOnClickListener(new HtmlModeRefreshListener(this));
			// The float back button takes both a click listener for closing and a touch listener
			// for dragging.
			HtmlModeActivity.getFloatBackButton(holder.activity).setOnClickListener(new HtmlModeCloseListener(this));
			HtmlModeActivity.getFloatBackButton(holder.activity).setOnTouchListener(new HtmlDragTouchListener(this));
			HtmlModeActivity.getHideButton(holder.activity).setOnTouchListener(new HtmlControlTouchListener(this));
		} else {
			HtmlModeActivity.getFloatBackButton(holder.activity).setVisibility(View.GONE);
			HtmlModeActivity.getHideButton(holder.activity).setVisibility(View.GONE);
			HtmlModeActivity.getToolbar(holder.activity).setVisibility(View.GONE);
		}
		// webView must be assigned before the calls below, which all go through this field.
		holder.activity.webView = (WebView) holder.activity.findViewById(R.id.html_webview);
		holder.activity.webView.getSettings().setJavaScriptEnabled(true);
		holder.activity.webView.getSettings().setSaveFormData(false);
		holder.activity.webView.getSettings().setSavePassword(false);
		holder.activity.webView.getSettings().setSupportZoom(false);
		holder.activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// Focus is requested so the page can take keyboard input without a first tap.
		holder.activity.webView.requestFocus(View.FOCUS_DOWN);
		holder.activity.webView.getSettings().setDatabaseEnabled(true);
		holder.activity.webView.getSettings().setDomStorageEnabled(true);
		// Every client and listener gets this task, which gives it holder.activity and the views
		// stored there.
		holder.activity.webView.setWebChromeClient(new HtmlChromeClient(this, new WebChromeClient()));
		holder.activity.webView.setOnTouchListener(new HtmlFocusTouchListener(this));
		holder.activity.webView.setDownloadListener(new HtmlModeDownloadListener(this));
		holder.activity.webView.getSettings().setSupportMultipleWindows(false);
		holder.activity.webView.getSettings().setUseWideViewPort(true);
		holder.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		holder.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// Page scripts can call JavascriptInterface methods under the name "zhuievent".
		holder.activity.webView.addJavascriptInterface(new JavascriptInterface(holder.activity), "zhuievent");
		holder.activity.webView.setWebViewClient(new HtmlModeWebViewClient(this));
		// While this setting is true, the WebView does not fetch images from the network.
		holder.activity.webView.getSettings().setBlockNetworkImage(true);
		// Loading comes last so the first page already uses the settings and clients set above.
		holder.activity.webView.loadUrl(holder.activity.url);
		ApiClient.logTagged("AppDebug", holder.activity.url);
	}
}
