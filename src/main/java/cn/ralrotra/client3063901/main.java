package cn.ralrotra.client3063901;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.apache.cordova.CordovaWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import cn.ralrotra.client3063901.component.ModulePageLayout;
import cn.ralrotra.client3063901.view.BaseMenuBar;
import unnamed.ActionItem;
import unnamed.ActionRunner;
import unnamed.ApiClient;
import unnamed.CartCountTask;
import unnamed.GridAdapter;
import unnamed.HttpClient;
import unnamed.ItemOpener;
import unnamed.LoadErrorHandler;
import unnamed.LoginCheckTask;
import unnamed.LoginResult;
import unnamed.MainContent;
import unnamed.MainPageLoader;
import unnamed.PrefsHelper;
import unnamed.ServerConfig;
import unnamed.ServiceStarter;
import unnamed.SplashStarter;
import unnamed.StartupMonitor;

/**
 * The launcher: registers or checks the login, then shows the home page that the server
 * describes, with its menu and bottom bar.
 */
public class main extends Activity {
	/** Action type of the cart, whose bottom-bar entry shows the cart's item count. */
	public static final int CART_ACTION_TYPE = 200002;

	private static Handler handler;
	private static CountDownLatch latch;
	private static PrefsHelper settings;
	private static boolean contentShown;
	public static boolean registered;
	/** Token of the push channel; empty while the channel has given none. */
	public static String pushToken = "";

	public CordovaWebView cordovaWebView;
	private PrefsHelper prefs;
	private MainContent content;
	private final ArrayList listData = new ArrayList();
	private GridView gridView;
	private ListView listView;
	private GridView bottomBar;
	private WebView webView;
	private View moduleView;
	private ModulePageLayout moduleLayout;
	private BaseMenuBar menuBar;
	private GridAdapter bottomAdapter;
	private CartCountTask cartCountTask;
	private LoginCheckTask loginCheckTask;
	/** What a notice that started this page opens once the home page is there. */
	private ActionItem noticeAction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		handler = new Handler();
		settings = new PrefsHelper(getSharedPreferences("cn.ralrotra.client3063901_preferences", Context.MODE_PRIVATE));
		setContentView(R.layout.main);
		gridView = (GridView) findViewById(R.id.main_grid);
		listView = (ListView) findViewById(R.id.main_list);
		bottomBar = (GridView) findViewById(R.id.main_bottom_bar);
		webView = (WebView) findViewById(R.id.main_webview);
		moduleView = findViewById(R.id.main_module_view);
		moduleLayout = (ModulePageLayout) findViewById(R.id.main_module_layout);
		menuBar = (BaseMenuBar) findViewById(R.id.main_menu_bar);
		noticeAction = noticeAction(getIntent());
		setLoading(this, true);
		new Thread(getContentLoader(this)).start();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ActionItem action = noticeAction(intent);
		if (action != null) {
			handler.post(new ActionRunner(this, action));
		}
	}

	/** The action of a notice's extras, or null when the intent comes from no notice. */
	private static ActionItem noticeAction(Intent intent) {
		if (intent == null || !intent.hasExtra("ZhuiType")) {
			return null;
		}
		ActionItem action = new ActionItem();
		action.actionType = intent.getIntExtra("ZhuiType", 0);
		action.actionId = intent.getIntExtra("ZhuiID", 0);
		action.title = intent.getStringExtra("NewContent");
		return action;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU && content != null) {
			if (menuBar.isMenuShown()) {
				menuBar.hideMenu();
			} else {
				menuBar.showMenu();
			}
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (menuBar.isMenuShown()) {
				menuBar.hideMenu();
			} else {
				MyApplication.instance.backExit();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Registers the application's own user (init_uid) with the server and stores the login; a
	 * failure is told with a retry. Either way the waiting start-up goes on.
	 */
	public static void register(final main activity, final StartupMonitor monitor, final String uid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String url = ServerConfig.getServerUrl(activity, "") + "/user/Reg." + ServerConfig.extension
							+ "?UID=" + uid + ServerConfig.getCommonParams(activity);
					LoginResult result = new LoginResult(HttpClient.request(activity, url, 0, false, true));
					if (!result.status.success) {
						throw new Exception(result.status.message);
					}
					activity.prefs.putString("loginstr", result.loginStr);
					activity.prefs.putString("username", result.userName);
					activity.prefs.putString("password", result.password);
					ServerConfig.loginString = result.loginStr;
					registered = true;
				} catch (Exception e) {
					handler.post(new LoadErrorHandler(monitor, e));
				} finally {
					latch.countDown();
				}
			}
		}).start();
	}

	/**
	 * Loads the home page from the server and shows it: the local HTML start page, the pages that
	 * open at once, or the home page itself. Runs off the UI thread; a failure throws.
	 */
	public static void onLoggedIn(final main activity) throws Exception {
		final MainContent loaded = new MainContent(ApiClient.shopRequest(activity, "/Main", ""));
		if (!loaded.status.success) {
			throw new Exception(loaded.status.message);
		}
		activity.listData.clear();
		for (Object item : loaded.items) {
			HashMap<String, Object> row = new HashMap<String, Object>();
			row.put("ItemImage", R.drawable.icon);
			row.put("ItemText", ((ActionItem) item).title);
			row.put("ItemComment", ((ActionItem) item).actionParam);
			row.put("ActionItem", item);
			activity.listData.add(row);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				activity.content = loaded;
				((TextView) activity.findViewById(R.id.main_title)).setText(loaded.title);
				activity.menuBar.setItems(activity, loaded.menuItems, loaded.title);
			}
		});
		if (!loaded.htmlConfig.startPage.equals("")) {
			handler.post(new SplashStarter(activity));
		} else if (!loaded.openItems.items.isEmpty()) {
			handler.post(new ItemOpener(activity, loaded.openItems));
		} else {
			handler.post(new MainPageLoader(activity));
		}
		if (activity.noticeAction != null) {
			handler.post(new ActionRunner(activity, activity.noticeAction));
		}
	}

	/** With a login: the push binding and the background services start beside the load. */
	public static void prepareSession(main activity) {
		new Thread(new ServiceStarter(activity)).start();
	}

	/** A new start-up, waiting anew for registration. */
	public static Runnable getContentLoader(main activity) {
		latch = new CountDownLatch(1);
		return new StartupMonitor(activity);
	}

	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(100)) {
			if (service.service.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}

	public static void setLoading(final main activity, final boolean loading) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				activity.findViewById(R.id.main_loading).setVisibility(loading ? View.VISIBLE : View.GONE);
			}
		});
	}

	public static boolean needsCartCount(main activity) {
		for (Object item : activity.content.bottomItems) {
			if (((ActionItem) item).actionType == CART_ACTION_TYPE) {
				return true;
			}
		}
		return false;
	}

	public static void showWebView(main activity) {
		activity.findViewById(R.id.main_list_panel).setVisibility(View.GONE);
		activity.webView.setVisibility(View.VISIBLE);
	}

	public static MainContent getContent(main activity) {
		return activity.content;
	}

	public static ArrayList getListData(main activity) {
		return activity.listData;
	}

	public static ArrayList getBottomItems(main activity) {
		return activity.content.bottomItems;
	}

	public static GridView getGridView(main activity) {
		return activity.gridView;
	}

	public static ListView getListView(main activity) {
		return activity.listView;
	}

	public static GridView getBottomBar(main activity) {
		return activity.bottomBar;
	}

	public static WebView getWebView(main activity) {
		return activity.webView;
	}

	public static View getModuleView(main activity) {
		return activity.moduleView;
	}

	public static ModulePageLayout getModuleLayout(main activity) {
		return activity.moduleLayout;
	}

	public static GridAdapter getBottomAdapter(main activity) {
		return activity.bottomAdapter;
	}

	public static void setBottomAdapter(main activity, GridAdapter adapter) {
		activity.bottomAdapter = adapter;
	}

	public static CartCountTask getCartCountTask(main activity) {
		return activity.cartCountTask;
	}

	public static void setCartCountTask(main activity, CartCountTask task) {
		activity.cartCountTask = task;
	}

	public static LoginCheckTask getLoginCheckTask(main activity) {
		return activity.loginCheckTask;
	}

	public static void setLoginCheckTask(main activity, LoginCheckTask task) {
		activity.loginCheckTask = task;
	}

	public static PrefsHelper getPrefs(main activity) {
		return activity.prefs;
	}

	public static void setPrefs(main activity, PrefsHelper prefs) {
		activity.prefs = prefs;
	}

	/** The user's settings for opening pages. */
	public static final class Settings {
		/** Web applications open behind their start-up advert. */
		public final boolean enabled;

		Settings(boolean enabled) {
			this.enabled = enabled;
		}
	}

	public static Settings getSettings(Activity activity) {
		return new Settings(activity.getSharedPreferences("cn.ralrotra.client3063901_preferences", Context.MODE_PRIVATE)
				.getBoolean("startup_adv", true));
	}

	public static PrefsHelper getSettings() {
		return settings;
	}

	public static Handler getHandler() {
		return handler;
	}

	public static CountDownLatch getLatch() {
		return latch;
	}

	public static void setContentShown(boolean shown) {
		contentShown = shown;
	}

	/**
	 * A login or registration (request code 1) lets a waiting first start go on, and one given up
	 * there ends the application; later, one that changed the user loads the home page anew.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != 1) {
			return;
		}
		if (latch.getCount() > 0) {
			if (resultCode == RESULT_CANCELED) {
				finish();
			}
			latch.countDown();
		} else if (resultCode != RESULT_CANCELED) {
			// a changed login: the bottom bar starts anew, with the new user's cart count and login check
			bottomAdapter = null;
			setLoading(this, true);
			new Thread(getContentLoader(this)).start();
		}
	}
}
