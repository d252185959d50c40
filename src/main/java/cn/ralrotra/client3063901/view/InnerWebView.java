package cn.ralrotra.client3063901.view;

import android.app.Activity;
import android.os.Handler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Stack;

import cn.ralrotra.client3063901.MyApplication;
import unnamed.DownloadStartListener2;
import unnamed.FileChooserChromeClient;
import unnamed.PageWebViewClient;

/**
 * A web view that keeps its own history of visited pages and title, asks before downloads, lets
 * pages choose files and shows an error page when a page cannot load.
 */
public class InnerWebView extends WebView {
	public Activity context;
	public Handler mHandler = new Handler();
	public Stack historyback = new Stack();
	public String OrgTitle = "";
	public ValueCallback mUploadMessage;

	public InnerWebView(Activity context) {
		super(context);
		this.context = context;
		// The application-wide context becomes this activity, so the last InnerWebView built wins.
		MyApplication.context = context;
		getSettings().setJavaScriptEnabled(true);
		// Network images are blocked from the start.
		getSettings().setBlockNetworkImage(true);
		setWebViewClient(new PageWebViewClient(this));
		setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
		setDownloadListener(new DownloadStartListener2(this));
	}
}
