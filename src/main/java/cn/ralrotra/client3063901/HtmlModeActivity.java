/*
 * Shows a web-page screen configured by the WebModeInfo and AdInfo passed in the intent.
 * Fullscreen and orientation are applied before the layout is set, and an HtmlModeHolder thread is
 * then started with a fresh ready latch. Many static accessors let code outside the class read and
 * change the private toolbar buttons, flags and callbacks. Back presses walk the WebView history
 * before handing off to the application. onActivityResult passes file-chooser results to the
 * pending callback and acts on result codes from the screen started with request code 60234.
 */
package cn.ralrotra.client3063901;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.analytics.NdAnalytics;

import java.util.Stack;
import java.util.concurrent.CountDownLatch;

import unnamed.AdInfo;
import unnamed.ApiClient;
import unnamed.FadeOutTask;
import unnamed.HtmlModeHolder;
import unnamed.PrefsHelper;
import unnamed.WebModeInfo;

public class HtmlModeActivity extends Activity {
	/* 其他变量 */
	private static CountDownLatch readyLatch = new CountDownLatch(1);
	public WebModeInfo webModeInfo;
	public AdInfo advInfo;
	public String pageTitle = "";// 显示在标题栏中的页面名称
	public String title,url;
	/**
	 * Created while the activity is constructed on the main thread, so work posted to it runs on
	 * the UI thread.
	 */
	public Handler handler = new Handler();
	public Stack historyStack = new Stack();
	public WebView webView;

	/* 工具条 */
	private LinearLayout adView,toolbar;
	private ImageView hideButton, backButton, forwardButton, reloadButton,
			floatBackButton, showButton;

	/* 高度和宽度 */
	private int screenWidth,contentHeight;

	/* 加载方面标志 */
	private boolean loading = false, error = false,finishRequested = false;
	/**
	 * Built once per instance around this activity and handed out by getHideAdRunnable.
	 */
	private Runnable hideAdRunnable = new FadeOutTask(this);
	private PrefsHelper preferences;
	
	/**
	 * Holds the callback for a pending file choice until onActivityResult delivers a result and
	 * clears it.
	 */
	private ValueCallback filePathCallback;

	/**
	 * Each static setter below stores its argument in the given activity and returns that same
	 * value.
	 */
	public static int setScreenWidth(HtmlModeActivity activity, int screenWidth) {
		activity.screenWidth = screenWidth;
		return screenWidth;
	}

	public static ValueCallback setFilePathCallback(HtmlModeActivity activity, ValueCallback filePathCallback) {
		activity.filePathCallback = filePathCallback;
		return filePathCallback;
	}

	public static ImageView setHideButton(HtmlModeActivity activity, ImageView hideButton) {
		activity.hideButton = hideButton;
		return hideButton;
	}

	public static LinearLayout setToolbar(HtmlModeActivity activity, LinearLayout toolbar) {
		activity.toolbar = toolbar;
		return toolbar;
	}

	public static PrefsHelper setPreferences(HtmlModeActivity activity, PrefsHelper preferences) {
		activity.preferences = preferences;
		return preferences;
	}

	public static Runnable getHideAdRunnable(HtmlModeActivity activity) {
		return activity.hideAdRunnable;
	}

	public static CountDownLatch getReadyLatch() {
		return readyLatch;
	}

	public static boolean setLoading(HtmlModeActivity activity, boolean loading) {
		activity.loading = loading;
		return loading;
	}

	public static ImageView setBackButton(HtmlModeActivity activity, ImageView backButton) {
		activity.backButton = backButton;
		return backButton;
	}

	public static LinearLayout getAdView(HtmlModeActivity activity) {
		return activity.adView;
	}

	public static boolean setError(HtmlModeActivity activity, boolean error) {
		activity.error = error;
		return error;
	}

	public static ImageView setShowButton(HtmlModeActivity activity, ImageView showButton) {
		activity.showButton = showButton;
		return showButton;
	}

	public static PrefsHelper getPreferences(HtmlModeActivity activity) {
		return activity.preferences;
	}

	// 参数不被使用，总是设置为true
	public static boolean setFinishRequested(HtmlModeActivity activity, boolean finishRequested) {
		activity.finishRequested = true;
		return true;
	}

	public static ImageView setForwardButton(HtmlModeActivity activity, ImageView forwardButton) {
		activity.forwardButton = forwardButton;
		return forwardButton;
	}

	public static boolean isFinishRequested(HtmlModeActivity activity) {
		return activity.finishRequested;
	}

	public static ImageView getFloatBackButton(HtmlModeActivity activity) {
		return activity.floatBackButton;
	}

	public static ImageView setReloadButton(HtmlModeActivity activity, ImageView reloadButton) {
		activity.reloadButton = reloadButton;
		return reloadButton;
	}

	public static ImageView getHideButton(HtmlModeActivity activity) {
		return activity.hideButton;
	}

	public static ImageView setFloatBackButton(HtmlModeActivity activity, ImageView floatBackButton) {
		activity.floatBackButton = floatBackButton;
		return floatBackButton;
	}

	public static ImageView getBackButton(HtmlModeActivity activity) {
		return activity.backButton;
	}

	public static ImageView getForwardButton(HtmlModeActivity activity) {
		return activity.forwardButton;
	}

	public static ImageView getReloadButton(HtmlModeActivity activity) {
		return activity.reloadButton;
	}

	public static int getScreenWidth(HtmlModeActivity activity) {
		return activity.screenWidth;
	}

	public static ImageView getShowButton(HtmlModeActivity activity) {
		return activity.showButton;
	}

	public static boolean isLoading(HtmlModeActivity activity) {
		return activity.loading;
	}

	public static int getContentHeight(HtmlModeActivity activity) {
		return activity.contentHeight;
	}

	public static boolean isError(HtmlModeActivity activity) {
		return activity.error;
	}

	public static LinearLayout getToolbar(HtmlModeActivity activity) {
		return activity.toolbar;
	}

	public static ValueCallback getFilePathCallback(HtmlModeActivity activity) {
		return activity.filePathCallback;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Registers the activity so the application can close it together with the others.
		MyApplication.instance.addActivity(this);
		
		// Only statistics mode 2 has an initialisation step, and it runs once per creation, before
		// any resume report.
		if (this.getString(R.string.is_stat).equals("2")) {
			ApiClient.statInit(this);
		}
		
		Intent intent = this.getIntent();
		// Both values arrive as serialized extras; webModeInfo is read without a null check below,
		// so the launching intent must carry it.
		webModeInfo = (WebModeInfo) intent.getSerializableExtra("WebModeInfo");
		advInfo = (AdInfo) intent.getSerializableExtra("advInfo");

		// Reserves 70 pixels of the display height: an 800-pixel-tall screen gives contentHeight
		// 730.
		contentHeight = getResources().getDisplayMetrics().heightPixels - 70;

		// 判断是否全屏
		if (webModeInfo.fullScreen) {
			// requestWindowFeature only takes effect before content is added, so the fullscreen
			// choice has to come before setContentView below.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			this.getWindow()
					.setFlags(
							WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
							WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else {
			this.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			this.setTitle(R.string.lode);
		}

		// landscape is tested first, so it wins when both flags are set; with neither flag set,
		// the orientation is left unchanged.
		if (webModeInfo.landscape)
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else if (webModeInfo.portrait)
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		this.setContentView(R.layout.html_mode_activity);

		// The bottom bar is kept as adView, which getAdView exposes.
		adView = (LinearLayout) this.findViewById(R.id.bottombar);

		// The static latch is replaced before the holder thread starts, so once that thread runs,
		// getReadyLatch returns this screen's one-count latch and not the previous screen's.
		readyLatch = new CountDownLatch(1);
		new Thread(new HtmlModeHolder(this)).start();
	}

	// 统计
	@Override
	protected void onPause() {
		super.onPause();
		if (this.getString(R.string.is_stat).equals("1")) {
			NdAnalytics.onStopSession(this);
		} else if (this.getString(R.string.is_stat).equals("2")) {
			ApiClient.statPause(this);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
			int oldorientation = this.getResources().getConfiguration().orientation;
		}
	}

	// 统计
	@Override
	protected void onResume() {
		super.onResume();
		// The whole body is guarded: any exception, from the statistics calls or from the title
		// update, is ignored and the resume carries on.
		try {
			// 统计初始化
			if (this.getString(R.string.is_stat).equals("1")) {
				NdAnalytics.onStartSession(this);
			} else if (this.getString(R.string.is_stat).equals("2")) {
				ApiClient.statResume(this);
			}

			if (!webModeInfo.fullScreen) {
				// The title goes to the parent activity and joins the app name and pageTitle with
				// a hyphen, e.g. "App-Home"; Html.fromHtml renders any markup in pageTitle.
				this.getParent().setTitle(
						Html.fromHtml(this.getString(R.string.app_name) + "-"
								+ pageTitle));
			} else {
				// Repeats the fullscreen request on every resume; any exception from it is
				// swallowed by the catch below.
				this.requestWindowFeature(Window.FEATURE_NO_TITLE);
				this.getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		} catch (Exception e) {
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first steps through the WebView history. Only when there is no history does the
			// application's backExit run, and returning false lets the system handle the key as
			// well.
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			}else{
				MyApplication.instance.backExit();
				return false;
			}
		}
		return super.onKeyDown(keyCode,event);
	}
	
	// 处理系统的返回结果，包括选择上传文件后的回调
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (filePathCallback != null) {
				// A cancelled choice or missing data passes null, so the page still gets an
				// answer; the callback is then cleared so each choice is answered only once.
				Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
				filePathCallback.onReceiveValue(result);
				filePathCallback = null;
			}
			break;
		// Result codes from that screen: 6 finishes with result 2, 2 reloads the page, 1 finishes,
		// 7 and 8 go back to main, and any other code does nothing.
		case 60234:
			switch (resultCode) {
			case 6:
				this.setResult(2);
				this.finish();
				break;

			// 刷新网页
			case 2:
				webView.reload();
				break;
			case 1:
				this.finish();
				break;

			// 返回首页
			case 7:
				// CLEAR_TOP with SINGLE_TOP brings an existing main to the front and removes the
				// activities above it, rather than stacking another copy.
				Intent intent = new Intent(HtmlModeActivity.this,main.class);
				// 清除现有的activity
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				this.startActivity(intent);
				break;

			// 返回首页并重新加载
			case 8:
				// Unlike case 7, no SINGLE_TOP flag is added here, and main receives RELOAD set to
				// true.
				Intent reloadIntent = new Intent(HtmlModeActivity.this,main.class);
				reloadIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				reloadIntent.putExtra("RELOAD", true);
				this.startActivity(reloadIntent);
				break;

			default:
				break;
			}
			break;
		}
	}

	/* 悬浮按钮的拖动状态和广告 */
	private int lastY;
	private boolean moved, touching, adLoaded;

	/**
	 * The drag and ad flags use the same static accessor pattern, but these setters return
	 * nothing.
	 */
	public static void setLastY(HtmlModeActivity activity, int lastY) {
		activity.lastY = lastY;
	}

	public static int getLastY(HtmlModeActivity activity) {
		return activity.lastY;
	}

	public static void setMoved(HtmlModeActivity activity, boolean moved) {
		activity.moved = moved;
	}

	public static boolean hasMoved(HtmlModeActivity activity) {
		return activity.moved;
	}

	public static void setTouching(HtmlModeActivity activity, boolean touching) {
		activity.touching = touching;
	}

	public static boolean isTouching(HtmlModeActivity activity) {
		return activity.touching;
	}

	public static void setAdLoaded(HtmlModeActivity activity, boolean adLoaded) {
		activity.adLoaded = adLoaded;
	}

	public static boolean isAdLoaded(HtmlModeActivity activity) {
		return activity.adLoaded;
	}
}
