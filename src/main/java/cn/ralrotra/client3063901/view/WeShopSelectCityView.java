/*
 * The constructor only builds a ListView that fills the view. bind must be called afterwards to
 * set the title, fill the list with a CityListAdapter over the level's cities, and register a
 * CitySelectActivityResultListener for the activity's results. The adapter and listener read the
 * activity, the level, the cities chosen above and the loading dialog through the static getters.
 * Before bind runs, the activity and the dialog are null.
 */
package cn.ralrotra.client3063901.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.R;
import unnamed.CityListAdapter;
import unnamed.CityListResult;
import unnamed.CitySelectActivityResultListener;
import unnamed.LoadingDialog;

/**
 * One level of the city picker (0, 1 or 2): the cities chosen on the levels above lead the list,
 * then the cities to choose from.
 */
public class WeShopSelectCityView extends LinearLayout {
	private BaseActivity activity;
	private int level;
	/**
	 * Starts empty, so a level bound with null preCities still hands an empty list to the getter.
	 */
	private ArrayList preCities = new ArrayList();
	private LoadingDialog loadingDialog;
	private final ListView listView;

	public WeShopSelectCityView(Context context) {
		super(context);
		listView = new ListView(context);
		addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * level is the picker level (0, 1 or 2), and preCities are the cities chosen on the levels
	 * above this one.
	 */
	public void bind(BaseActivity activity, CityListResult cities, int level, ArrayList preCities) {
		this.activity = activity;
		this.level = level;
		// A null argument keeps the current list, which is empty unless an earlier bind set one.
		if (preCities != null) {
			this.preCities = preCities;
		}
		loadingDialog = LoadingDialog.create(activity);
		activity.showTitle(activity.getString(R.string.weshop_city), null);
		// cities.items is handed straight to the adapter.
		listView.setAdapter(new CityListAdapter(this, activity, cities.items));
		activity.setActivityResultCallback(new CitySelectActivityResultListener(this));
	}

	public static BaseActivity getActivity(WeShopSelectCityView view) {
		return view.activity;
	}

	public static int getLevel(WeShopSelectCityView view) {
		return view.level;
	}

	public static ArrayList getPreCities(WeShopSelectCityView view) {
		return view.preCities;
	}

	public static LoadingDialog getLoadingDialog(WeShopSelectCityView view) {
		return view.loadingDialog;
	}
}
