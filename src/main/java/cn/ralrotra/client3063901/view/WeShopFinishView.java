package cn.ralrotra.client3063901.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3063901.BaseActivity;
import unnamed.ActionItem;
import unnamed.FinishBackListener;
import unnamed.FinishClickListener;

/**
 * A page that tells the user that something is done (the action's title above, its actionParam
 * as the text); leaving it by back gives the page that opened it result 1.
 */
public class WeShopFinishView extends LinearLayout {
	/**
	 * The action type that opens this page.
	 */
	public static final int ACTION_TYPE = 200006;
	private BaseActivity activity;

	public WeShopFinishView(Context context) {
		super(context);
	}

	/**
	 * Returns the view so the caller can add it in the same expression.
	 */
	public WeShopFinishView showFinish(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		TextView text = new TextView(activity);
		text.setText(item.actionParam);
		text.setTextSize(18);
		text.setPadding(24, 24, 24, 24);
		addView(text);
		// Replaces the activity's back key and close handling while this page is shown.
		activity.keyListener = new FinishBackListener(this);
		activity.closeListener = new FinishClickListener(this);
		return this;
	}

	public static BaseActivity getActivity(WeShopFinishView view) {
		return view.activity;
	}
}
