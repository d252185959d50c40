package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.BaseActivity;

public final class BaseActivityClickListener implements View.OnClickListener {
	private BaseActivity activity;
	private int index;

	public BaseActivityClickListener(BaseActivity activity0, int index0) {
		super();
		activity = activity0;
		index = index0;
	}

	@Override
	public final void onClick(View v) {
		activity.selectTab(index, true);
	}
}
