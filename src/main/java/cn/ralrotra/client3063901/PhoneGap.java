/*
 * Runs a web application behind a start-up advert. onCreate stacks an advert container in a
 * FrameLayout and starts StartupAdRunnable on its own thread, so onCreate returns without waiting.
 * prepareMainView later adds the InnerWebView under that container, and openUrl loads pages into
 * it; openUrl needs prepareMainView first, since mainView stays null until then. The latches, the
 * adLoaded flag and the preference store are reached through static accessors shared with those
 * helper classes. The back key walks the web view's history stack first, and a chosen upload file
 * goes back to the web view's pending callback.
 */
package cn.ralrotra.client3063901;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.CountDownLatch;

import cn.ralrotra.client3063901.view.InnerWebView;
import unnamed.AdFadeOutRunnable;
import unnamed.AdInfo;
import unnamed.PreferenceStore;
import unnamed.StartupAdRunnable;

/**
 * The web application of an action: first the start-up advert (at most once in its popup
 * interval), then the main view, a web view that loads the "url" of the intent.
 */
public class PhoneGap extends Activity {
	/**
	 * Static, so each onCreate replaces them with fresh count-one latches, and the getters return
	 * the latest instance's pair.
	 */
	private static CountDownLatch adLoadLatch, adDismissLatch;
	public Handler handler = new Handler();
	public AdInfo adInfo;
	public LinearLayout adLayout;
	public ImageView adImageView;
	public InnerWebView mainView;
	private FrameLayout rootLayout, adContainer;
	private Runnable adHideRunnable = new AdFadeOutRunnable(this);
	private boolean adLoaded;
	private PreferenceStore preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		adInfo = (AdInfo) getIntent().getSerializableExtra("advInfo");
		adLoadLatch = new CountDownLatch(1);
		adDismissLatch = new CountDownLatch(1);

		// 主视图在下，广告在上
		rootLayout = new FrameLayout(this);
		adContainer = new FrameLayout(this);
		rootLayout.addView(adContainer);
		setContentView(rootLayout);

		new Thread(new StartupAdRunnable(this)).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Popping only while more than one entry remains keeps the current page on the stack; with
		// one entry, or no view yet, the default handling runs and finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && mainView != null && mainView.historyback.size() > 1) {
			mainView.historyback.pop();
			mainView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 选择上传文件后的回调
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && mainView.mUploadMessage != null) {
			// A cancelled pick or a result without data still delivers null, so the waiting
			// callback always gets an answer.
			Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
			mainView.mUploadMessage.onReceiveValue(result);
			// Cleared so a later result with request code 1 does not call the same callback again.
			mainView.mUploadMessage = null;
		}
	}

	/** Puts the main view under the advert. */
	public static void prepareMainView(PhoneGap activity) {
		activity.mainView = new InnerWebView(activity);
		activity.rootLayout.addView(activity.mainView, 0);
	}

	public static void openUrl(PhoneGap activity, String url) {
		activity.mainView.loadUrl(url);
	}

	public static FrameLayout getRootLayout(PhoneGap activity) {
		return activity.rootLayout;
	}

	public static FrameLayout getAdContainer(PhoneGap activity) {
		return activity.adContainer;
	}

	public static Runnable getAdHideRunnable(PhoneGap activity) {
		return activity.adHideRunnable;
	}

	public static CountDownLatch getAdLoadLatch() {
		return adLoadLatch;
	}

	public static CountDownLatch getAdDismissLatch() {
		return adDismissLatch;
	}

	public static void setAdLoaded(PhoneGap activity, boolean adLoaded) {
		activity.adLoaded = adLoaded;
	}

	public static boolean isAdLoaded(PhoneGap activity) {
		return activity.adLoaded;
	}

	public static void setPreferences(PhoneGap activity, PreferenceStore preferences) {
		activity.preferences = preferences;
	}

	public static PreferenceStore getPreferences(PhoneGap activity) {
		return activity.preferences;
	}
}
