/*
 * bind inflates the layout and wires the order-state, options and request listeners. It fills in
 * the name, phone and level, then starts three jobs: an avatar loader posted to the handler, a
 * ProgressTask that steps the level bar, and an OrderCountLoader thread for the badge numbers.
 * Those helper classes reach the views and state through the static getters. setProgress and
 * showError are their ways back into the view. actionType records which page was opened from here,
 * for the registered result listener.
 */
package cn.ralrotra.client3063901.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import unnamed.ActionItem;
import unnamed.FilterType3ClickListener;
import unnamed.FilterType4ClickListener;
import unnamed.FilterType5ClickListener;
import unnamed.FilterType8ClickListener;
import unnamed.FriendDynamicItem;
import unnamed.HtmlModeController;
import unnamed.OrderCountLoader;
import unnamed.ProgressTask;
import unnamed.RequestClickListener;
import unnamed.ShopUserInfo;
import unnamed.UserInfoActivityResultListener;
import unnamed.UserInfoAvatarLoader;
import unnamed.UserInfoClickListener;
import unnamed.UserInfoItemClickListener;
import unnamed.UserInfoOptionsClickListener;
import unnamed.UserInfoResult;
import unnamed.UserInfoSectionClickListener;

/**
 * The user's own info (200010): avatar, name, phone and level (its bar fills up to the score), the
 * orders by state with their numbers (each opens the orders of that state, 232), the entries that
 * the server lists, a section of dynamics, options and requests.
 */
public class WeShopUserInfoView extends ScrollView {
	private BaseActivity activity;
	private ShopUserInfo userInfo;
	/**
	 * Never null after bind: a missing plusParams becomes the empty string.
	 */
	private String hideAccount;
	/** The action type last opened from this page; its result reloads the page. */
	private int actionType;
	private final Handler handler = new Handler();
	private ImageView avatarView;
	private View progressView;
	private ProgressBar levelBar;
	private LinearLayout sectionView;
	/**
	 * Five badges in the order of badgeIds below: pay, deliver, receive, comment and refund, the
	 * same indexes the badge getters use.
	 */
	private final TextView[] badges = new TextView[5];

	public WeShopUserInfoView(Context context) {
		super(context);
	}

	/** Shows the user's info; plusParams is "1" when the options are to hide account management. */
	public void bind(BaseActivity activity, UserInfoResult result, String plusParams) {
		this.activity = activity;
		hideAccount = plusParams == null ? "" : plusParams;
		// Must come before the findViewById calls, which search the inflated layout.
		inflate(activity, R.layout.weshop_userinfo, this);
		activity.setActivityResultCallback(new UserInfoActivityResultListener(this));
		avatarView = (ImageView) findViewById(R.id.weshop_userinfo_avatar);
		progressView = findViewById(R.id.weshop_userinfo_progress);
		levelBar = (ProgressBar) findViewById(R.id.weshop_userinfo_level_bar);
		sectionView = (LinearLayout) findViewById(R.id.weshop_userinfo_section);
		int[] badgeIds = { R.id.weshop_userinfo_badge1, R.id.weshop_userinfo_badge2, R.id.weshop_userinfo_badge3,
				R.id.weshop_userinfo_badge4, R.id.weshop_userinfo_badge5 };
		for (int i = 0; i < badges.length; i++) {
			badges[i] = (TextView) findViewById(badgeIds[i]);
		}
		findViewById(R.id.weshop_userinfo_order_pay).setOnClickListener(new FilterType3ClickListener(this));
		findViewById(R.id.weshop_userinfo_order_deliver).setOnClickListener(new FilterType4ClickListener(this));
		findViewById(R.id.weshop_userinfo_order_receive).setOnClickListener(new FilterType5ClickListener(this));
		// The comment order state uses UserInfoClickListener, unlike the other four states, which
		// use FilterType listeners.
		findViewById(R.id.weshop_userinfo_order_comment).setOnClickListener(new UserInfoClickListener(this));
		findViewById(R.id.weshop_userinfo_order_refund).setOnClickListener(new FilterType8ClickListener(this));
		findViewById(R.id.weshop_userinfo_options).setOnClickListener(new UserInfoOptionsClickListener(this));
		findViewById(R.id.weshop_userinfo_request).setOnClickListener(new RequestClickListener(this));
		// result.data must be set; every line after this reads its fields.
		userInfo = result.data;
		((TextView) findViewById(R.id.weshop_userinfo_name)).setText(userInfo.name);
		((TextView) findViewById(R.id.weshop_userinfo_phone)).setText(userInfo.phone);
		((TextView) findViewById(R.id.weshop_userinfo_level)).setText(activity.getString(R.string.weshop_userinfo_level, userInfo.level));
		handler.post(new UserInfoAvatarLoader(this));
		// The bar's target is the score modulo 100, so a score of 237 gives 37. The second value,
		// 5, is passed to the task as it stands.
		new ProgressTask(this).execute(new Integer[] { Integer.valueOf(userInfo.score % 100), Integer.valueOf(5) });
		LinearLayout items = (LinearLayout) findViewById(R.id.weshop_userinfo_items);
		// One entry for each item the server lists, and each click listener carries that item's
		// action type.
		for (int i = 0; i < userInfo.items.size(); i++) {
			ActionItem item = (ActionItem) userInfo.items.get(i);
			// Inflated with no parent and added below, so the layout's root must be a TextView.
			TextView entry = (TextView) inflate(activity, R.layout.weshop_userinfo_entry, null);
			entry.setText(item.title);
			entry.setOnClickListener(new UserInfoItemClickListener(this, item.actionType));
			items.addView(entry);
		}
		// With no section, the section area is hidden instead of left empty.
		if (userInfo.section != null) {
			showSection(userInfo.section, userInfo.section.items);
		} else {
			sectionView.setVisibility(View.GONE);
		}
		// Runs last, after progressView has been looked up, because reloadOrderCounts shows it.
		reloadOrderCounts(this);
	}

	/** Lists the section's dynamics under its title; each opens its first product. */
	public void showSection(ShopUserInfo.Section section, ArrayList items) {
		// Clearing first lets showSection be called again without duplicating the title and
		// entries.
		sectionView.removeAllViews();
		TextView title = (TextView) inflate(activity, R.layout.weshop_userinfo_entry, null);
		title.setText(section.title);
		sectionView.addView(title);
		for (int i = 0; i < items.size(); i++) {
			TextView entry = (TextView) inflate(activity, R.layout.weshop_userinfo_entry, null);
			entry.setText(((FriendDynamicItem) items.get(i)).title);
			entry.setOnClickListener(new UserInfoSectionClickListener(this, (FriendDynamicItem) items.get(i)));
			sectionView.addView(entry);
		}
	}

	/** Loads the numbers of the orders anew, the progress shown meanwhile. */
	public static void reloadOrderCounts(WeShopUserInfoView view) {
		// The progress is shown on the calling thread before the loader thread starts.
		view.progressView.setVisibility(View.VISIBLE);
		new Thread(new OrderCountLoader(view)).start();
	}

	/** Shows the message on the UI thread; may be called from any thread. */
	public static void showError(WeShopUserInfoView view, final BaseActivity activity, final String message) {
		view.handler.post(new Runnable() {
			@Override
			public void run() {
				HtmlModeController.showMessage(activity, message, null);
			}
		});
	}

	/** Moves the level bar on by step. */
	public static void setProgress(WeShopUserInfoView view, int step) {
		// incrementProgressBy adds step to the current progress, and ProgressBar keeps the result
		// within its maximum.
		view.levelBar.incrementProgressBy(step);
	}

	public static BaseActivity getActivity(WeShopUserInfoView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopUserInfoView view) {
		return view.handler;
	}

	public static ShopUserInfo getUserInfo(WeShopUserInfoView view) {
		return view.userInfo;
	}

	public static void setUserInfo(WeShopUserInfoView view, ShopUserInfo userInfo) {
		view.userInfo = userInfo;
	}

	public static int getActionType(WeShopUserInfoView view) {
		return view.actionType;
	}

	public static void setActionType(WeShopUserInfoView view, int actionType) {
		view.actionType = actionType;
	}

	public static String getHideAccount(WeShopUserInfoView view) {
		return view.hideAccount;
	}

	public static ImageView getAvatarView(WeShopUserInfoView view) {
		return view.avatarView;
	}

	public static View getProgressView(WeShopUserInfoView view) {
		return view.progressView;
	}

	public static LinearLayout getSectionView(WeShopUserInfoView view) {
		return view.sectionView;
	}

	/**
	 * Index 0 is the pay badge. The four getters that follow use indexes 1 to 4 in the order of
	 * badgeIds.
	 */
	public static TextView getPayBadge(WeShopUserInfoView view) {
		return view.badges[0];
	}

	public static TextView getDeliverBadge(WeShopUserInfoView view) {
		return view.badges[1];
	}

	public static TextView getReceiveBadge(WeShopUserInfoView view) {
		return view.badges[2];
	}

	public static TextView getCommentBadge(WeShopUserInfoView view) {
		return view.badges[3];
	}

	public static TextView getRefundBadge(WeShopUserInfoView view) {
		return view.badges[4];
	}
}
