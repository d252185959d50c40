package cn.ralrotra.client3063901;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListLayout;

/**
 * The options: local settings, account management, user info, login, registration, update check
 * and logout. Opened from the user info page (isFromUserInfo) it may hide account management
 * (HideAccount), and a logout then tells that page with result 10099.
 */
public class OptionListActivity extends BaseActivity {
	/** Option ids in list order; the account management (id 5) comes second. */
	private static final int[] OPTION_IDS = { 1, 5, 2, 4, 6, 3, 7 };

	public ListView optionList;
	/** Set when account management is hidden, so the later rows keep their icons. */
	public boolean shiftMenuIcons;
	public boolean isFromUserInfo;
	public Handler handler = new Handler();
	private ProgressDialog progressDialog;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isFromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
		shiftMenuIcons = getIntent().getBooleanExtra("HideAccount", false);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));
		showTitle(getString(R.string.options), null);

		contentLayout.removeAllViews();
		contentLayout.addView(new OptionListLayout(this, this));
	}

	/** A login or registration made here (request code 1) is handed on as a changed login. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result of request 1 but a cancel becomes this activity's result unchanged.
		if (requestCode == 1 && resultCode != RESULT_CANCELED) {
			setResult(resultCode);
		}
	}

	/**
	 * optionList must already be set, since the adapter is put on it directly.
	 */
	public static void initOptionList(OptionListActivity activity) {
		String[] names = activity.getResources().getStringArray(R.array.option_names);
		ArrayList items = new ArrayList();
		for (int i = 0; i < OPTION_IDS.length; i++) {
			// Account management (id 5) is left out when HideAccount is set. names[i] is paired
			// with OPTION_IDS[i], so option_names must list the names in the order of OPTION_IDS
			// and hold at least seven entries.
			if (OPTION_IDS[i] != 5 || !activity.shiftMenuIcons) {
				items.add(new OptionItem(activity, names[i], OPTION_IDS[i]));
			}
		}
		activity.optionList.setAdapter(new OptionListAdapter(activity, activity, items));
	}

	public static ProgressDialog getProgressDialog(OptionListActivity activity) {
		return activity.progressDialog;
	}
}
