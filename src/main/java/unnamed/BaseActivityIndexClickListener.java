/*
 * Click listener that calls selectTab on the BaseActivity with the index it was built with and
 * true, so each tab view gets its own instance.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.BaseActivity;

public final class BaseActivityIndexClickListener implements View.OnClickListener {
	private BaseActivity activity;
	private int index;

	public BaseActivityIndexClickListener(BaseActivity activity, int index) {
		super();
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		activity.selectTab(index, true);
	}
}
