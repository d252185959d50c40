/*
 * Shows an order's shipment tracking in an inflated layout: a row of package tabs, a carrier line,
 * a sent-info line and a list of entries. showLogistic must run first. It stores the activity and
 * creates the loading dialog that showLogisticList needs. It also binds the entries to a
 * LogisticAdapter, then invokes the first package's LogisticClickListener by hand against the tab
 * row. showLogisticList rebuilds the tabs, each with its own listener over the whole package list,
 * and shows the loading dialog. The static accessors give code that holds the view its private
 * state, including the UI handler, the date format and the last year, month and day.
 */
package cn.ralrotra.client3063901.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import unnamed.ActionItem;
import unnamed.DismissClickListener3;
import unnamed.LoadingDialog;
import unnamed.LogisticAdapter;
import unnamed.LogisticClickListener;
import unnamed.LogisticInfo;

/**
 * The logistics of an order: its packages to choose from, the chosen package's carrier and
 * entries, the newest first (highlighted), each day named once, and how long ago it was sent.
 */
public class WeShopLogisticView extends LinearLayout {
	private BaseActivity activity;
	/**
	 * Created with the constructing thread's Looper, so runnables posted here run on the thread
	 * that built the view.
	 */
	private final Handler uiHandler = new Handler();
	/**
	 * One formatter shared through getDateFormat; its pattern uses 24-hour hours. SimpleDateFormat
	 * keeps internal state and is not safe to use from two threads at once.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private final LinearLayout listLayout;
	private final TextView companyView;
	private final TextView sentInfoView;
	private final ListView listView;
	private LogisticAdapter adapter;
	private LoadingDialog loadingDialog;
	/**
	 * These three are written only through the static setters below, and all start at 0.
	 */
	private int lastYear;
	private int lastMonth;
	private int lastDay;

	public WeShopLogisticView(Context context) {
		super(context);
		// The layout is inflated into this view itself, so the findViewById calls below find its
		// children.
		LayoutInflater.from(context).inflate(R.layout.weshop_logistic, this);
		listLayout = (LinearLayout) findViewById(R.id.logistic_packages);
		companyView = (TextView) findViewById(R.id.logistic_company);
		sentInfoView = (TextView) findViewById(R.id.logistic_sent_info);
		listView = (ListView) findViewById(R.id.logistic_list);
	}

	/** Shows the first package's shipment, then loads it with its day labels as if it were chosen. */
	public void showLogistic(BaseActivity activity, LogisticInfo info) {
		this.activity = activity;
		loadingDialog = LoadingDialog.create(activity);
		// The carrier name and the tracking number are joined with one space.
		companyView.setText(info.logistic.company + " " + info.logistic.number);
		adapter = new LogisticAdapter(this, activity, info.logistic.entries);
		listView.setAdapter(adapter);
		// Needs at least one package, because get(0) on an empty list throws
		// IndexOutOfBoundsException. The listener is invoked directly, with the tab row as the
		// clicked view.
		new LogisticClickListener(this, info.packages, (ActionItem) info.packages.get(0)).onClick(listLayout);
	}

	/** Shows the packages in layout, the chosen one marked, while the chosen one loads. */
	public void showLogisticList(List packages, LinearLayout layout) {
		// Clears the old tabs, so each call rebuilds the row instead of appending to it.
		layout.removeAllViews();
		for (int i = 0; i < packages.size(); i++) {
			ActionItem item = (ActionItem) packages.get(i);
			// Uses the stored activity as context, so it needs showLogistic to have run.
			TextView tab = new TextView(activity);
			tab.setText(item.title);
			tab.setPadding(20, 12, 20, 12);
			// The selected item gets white text on an opaque fill; every other item gets a fixed
			// text colour on a transparent background.
			tab.setTextColor(item.selected ? Color.WHITE : 0xFF444649);
			tab.setBackgroundColor(item.selected ? 0xFFD9363E : Color.TRANSPARENT);
			// Each tab carries its own listener, bound to its item and to the full package list.
			tab.setOnClickListener(new LogisticClickListener(this, packages, item));
			layout.addView(tab);
		}
		// Shown after the tabs are added. If showLogistic has not run, loadingDialog is null and
		// this throws.
		loadingDialog.show();
	}

	public static void showError(WeShopLogisticView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, new DismissClickListener3(view)).show();
	}

	/**
	 * These static accessors take the view as an argument instead of using this, and they return
	 * the fields themselves.
	 */
	public static BaseActivity getActivity(WeShopLogisticView view) {
		return view.activity;
	}

	public static LinearLayout getListLayout(WeShopLogisticView view) {
		return view.listLayout;
	}

	public static LoadingDialog getLoadingDialog(WeShopLogisticView view) {
		return view.loadingDialog;
	}

	public static Handler getUiHandler(WeShopLogisticView view) {
		return view.uiHandler;
	}

	public static SimpleDateFormat getDateFormat(WeShopLogisticView view) {
		return view.dateFormat;
	}

	public static LogisticAdapter getAdapter(WeShopLogisticView view) {
		return view.adapter;
	}

	public static TextView getSentInfoView(WeShopLogisticView view) {
		return view.sentInfoView;
	}

	public static int getLastYear(WeShopLogisticView view) {
		return view.lastYear;
	}

	public static void setLastYear(WeShopLogisticView view, int year) {
		view.lastYear = year;
	}

	public static int getLastMonth(WeShopLogisticView view) {
		return view.lastMonth;
	}

	public static void setLastMonth(WeShopLogisticView view, int month) {
		view.lastMonth = month;
	}

	public static int getLastDay(WeShopLogisticView view) {
		return view.lastDay;
	}

	public static void setLastDay(WeShopLogisticView view, int day) {
		view.lastDay = day;
	}
}
