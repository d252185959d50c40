package cn.ralrotra.client3063901.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import unnamed.ActionCallback;
import unnamed.ActionItem;
import unnamed.HomePageInfo;
import unnamed.PersonalCenterHideTask;
import unnamed.PersonalCenterAdapter;
import unnamed.PersonalCenterLoadTask;
import unnamed.PersonalCenterRefreshTask;

/**
 * A user's home page (200009): the user and their products, two to a row; a product opens its
 * action, and the page loads its sharing text anew when it comes back to the front and when its
 * refresh line is tapped. Share sends that text.
 */
public class WeShopPersonalCenterView extends RelativeLayout {
	private BaseActivity activity;
	private HomePageInfo pageState;
	/** Set when a product was opened: the page reloads when it shows again. */
	private boolean needRefresh;
	/**
	 * Bound to the looper of the thread that builds the view, where the posted tasks then run.
	 */
	private final Handler handler = new Handler();
	private View loadingView;
	private TextView refreshTimeView;
	private TextView refreshHintView;

	public WeShopPersonalCenterView(Context context) {
		super(context);
	}

	public void setData(BaseActivity activity, ActionItem item, HomePageInfo page) {
		this.activity = activity;
		pageState = page;
		// Each call inflates the layout again, so call once per view.
		inflate(activity, R.layout.weshop_personal_center, this);
		loadingView = findViewById(R.id.pc_loading);
		refreshTimeView = (TextView) findViewById(R.id.pc_refresh_time);
		refreshHintView = (TextView) findViewById(R.id.pc_refresh_hint);
		((ListView) findViewById(R.id.pc_list)).setAdapter(new PersonalCenterAdapter(this, activity, page));
		findViewById(R.id.pc_refresh).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData(WeShopPersonalCenterView.this);
			}
		});
		findViewById(R.id.pc_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WeShopPersonalCenterView.this.activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND)
						.setType("text/plain").putExtra(Intent.EXTRA_TEXT, pageState.info), null));
			}
		});
		// The activity holds one callback, and this assignment replaces any earlier one.
		activity.actionCallback = new ActionCallback() {
			@Override
			public void onAction() {
				if (needRefresh) {
					// The flag is cleared before the post, so a second onAction before the reload
					// queues nothing more.
					needRefresh = false;
					handler.post(new PersonalCenterRefreshTask(WeShopPersonalCenterView.this));
				}
			}
		};
	}

	/** Loads the page's sharing text anew; the loading view shows until it is there. */
	public static void loadData(final WeShopPersonalCenterView view) {
		// The loading view is shown on the calling thread before the load starts.
		view.loadingView.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The task runs on this background thread, so the hide below is posted only after
				// it ends.
				new PersonalCenterLoadTask(view).run();
				// The hide goes through the handler because views must be changed on their own
				// thread.
				view.handler.post(new PersonalCenterHideTask(view));
			}
		}).start();
	}

	public static void setNeedRefresh(WeShopPersonalCenterView view, boolean needRefresh) {
		view.needRefresh = needRefresh;
	}

	public static BaseActivity getHostActivity(WeShopPersonalCenterView view) {
		return view.activity;
	}

	public static HomePageInfo getPageState(WeShopPersonalCenterView view) {
		return view.pageState;
	}

	public static Handler getHandler(WeShopPersonalCenterView view) {
		return view.handler;
	}

	public static View getLoadingView(WeShopPersonalCenterView view) {
		return view.loadingView;
	}

	public static TextView getRefreshTimeView(WeShopPersonalCenterView view) {
		return view.refreshTimeView;
	}

	public static TextView getRefreshHintView(WeShopPersonalCenterView view) {
		return view.refreshHintView;
	}
}
