package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client3063901.HtmlModeActivity;
import cn.ralrotra.client3063901.JavascriptInterface;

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
		HtmlModeActivity.setToolbar(holder.activity, (LinearLayout) holder.activity.findViewById(2131361993));
		HtmlModeActivity.setBackButton(holder.activity, (ImageView) holder.activity.findViewById(2131361994));
		HtmlModeActivity.setForwardButton(holder.activity, (ImageView) holder.activity.findViewById(2131361995));
		HtmlModeActivity.setMenuButton(holder.activity, (ImageView) holder.activity.findViewById(2131361999));
		HtmlModeActivity.setReloadButton(holder.activity, (ImageView) holder.activity.findViewById(2131361997));
		HtmlModeActivity.setStopButton(holder.activity, (ImageView) holder.activity.findViewById(2131361998));
		HtmlModeActivity.setHomeButton(holder.activity, (ImageView) holder.activity.findViewById(2131361996));
		HtmlModeActivity.getHomeButton(holder.activity).setVisibility(8);
		if (holder.activity.webModeInfo.showControls) {
			HtmlModeActivity.getBackButton(holder.activity).setOnClickListener(new HtmlModeButtonListener(this));
			HtmlModeActivity.getForwardButton(holder.activity).setOnClickListener(new HtmlModeForwardListener(this));
			HtmlModeActivity.getReloadButton(holder.activity).setOnClickListener(new HtmlModeRefreshListener(this));
			HtmlModeActivity.getStopButton(holder.activity).setOnClickListener(new HtmlModeCloseListener(this));
			HtmlModeActivity.getStopButton(holder.activity).setOnTouchListener(new HtmlDragTouchListener(this));
			HtmlModeActivity.getMenuButton(holder.activity).setOnTouchListener(new HtmlControlTouchListener(this));
		} else {
			HtmlModeActivity.getStopButton(holder.activity).setVisibility(8);
			HtmlModeActivity.getMenuButton(holder.activity).setVisibility(8);
			HtmlModeActivity.getToolbar(holder.activity).setVisibility(8);
		}
		holder.activity.webView = (WebView) holder.activity.findViewById(2131361992);
		holder.activity.webView.getSettings().setJavaScriptEnabled(true);
		holder.activity.webView.getSettings().setSaveFormData(false);
		holder.activity.webView.getSettings().setSavePassword(false);
		holder.activity.webView.getSettings().setSupportZoom(false);
		holder.activity.webView.setScrollBarStyle(0);
		holder.activity.webView.requestFocus(130);
		holder.activity.webView.getSettings().setDatabaseEnabled(true);
		holder.activity.webView.getSettings().setDomStorageEnabled(true);
		holder.activity.webView.setWebChromeClient(new HtmlChromeClient(this, new WebChromeClient()));
		holder.activity.webView.setOnTouchListener(new HtmlFocusTouchListener(this));
		holder.activity.webView.setDownloadListener(new HtmlModeDownloadListener(this));
		holder.activity.webView.getSettings().setSupportMultipleWindows(false);
		holder.activity.webView.getSettings().setUseWideViewPort(true);
		holder.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		holder.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		holder.activity.webView.addJavascriptInterface(new JavascriptInterface(holder.activity), "zhuievent");
		holder.activity.webView.setWebViewClient(new HtmlModeWebViewClient(this));
		holder.activity.webView.getSettings().setBlockNetworkImage(true);
		holder.activity.webView.loadUrl(holder.activity.url);
		ApiClient.logTagged("AppDebug", holder.activity.url);
	}
}
