package cn.ralrotra.client3063901;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.util.ArrayList;

import com.baidu.mapapi.BMapManager;

import unnamed.BackExitResetTask;
import unnamed.MapGeneralListener;
import unnamed.ShopUserInfo;
import unnamed.StatusResponse;

/**
 * The application: its open activities and the state that all pages share.
 */
public class MyApplication extends Application {
	public static MyApplication instance;
	public static StatusResponse loginStatus;
	/**
	 * Empty until set.
	 */
	public static String userName = "";
	public static String password = "";
	public static boolean loginChecked;
	public static int cartCount;

	public boolean mapPermissionGranted = true;
	private final ArrayList<Activity> activities = new ArrayList<Activity>();
	/** Set by a first back press; a second one before it clears ends the application. */
	private boolean pending;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before any activity starts, since they all call instance.addActivity in onCreate.
		instance = this;
		// The map engine is started here, once for all pages.
		mapManager = new BMapManager(this);
		mapManager.init(new MapGeneralListener());
	}

	public void addActivity(Activity activity) {
		// Activities stay listed until exitAll, even after they have finished.
		activities.add(activity);
	}

	/** Finishes every activity that was added. */
	public void exitAll() {
		for (Activity activity : activities) {
			activity.finish();
		}
		// The list is emptied after the loop, not while it runs.
		activities.clear();
	}

	/** The first back press warns, a second one within two seconds exits. */
	public void backExit() {
		// Only a press while pending exits.
		if (pending) {
			exitAll();
			return;
		}
		setPending(this, true);
		Toast.makeText(this, R.string.press_again_exit, Toast.LENGTH_SHORT).show();
		// BackExitResetTask runs 2000 ms later. A new Handler here needs the main thread's looper.
		new Handler().postDelayed(new BackExitResetTask(this), 2000);
	}

	public static void setPending(MyApplication app, boolean value) {
		app.pending = value;
	}

	/** Whether the user is logged in to the shop; a logout clears it. */
	public static boolean isLogin;
	/** The activity in front, that dialogs of views with no activity at hand are built on. */
	public static Context context;

	/** The map engine, started with the listener of its network and permission state. */
	public BMapManager mapManager;

	/** The shop user logged in by phone. */
	public static ShopUserInfo userInfo;
	/** Sources of the two pages that the shop login offers beside it; empty when there are none. */
	public static String firstSourceId = "";
	public static String secondSourceId = "";
}
