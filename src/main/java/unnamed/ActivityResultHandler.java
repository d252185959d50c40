/*
 * Passes activity results to an ActionView, but only those with result code -1, which is
 * Activity.RESULT_OK; all other results are dropped.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3063901.view.ActionView;

public final class ActivityResultHandler implements ActivityResultCallback {
	private ActionView actionView;

	public ActivityResultHandler(ActionView actionView) {
		super();
		this.actionView = actionView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == -1) {
			// Before the view is loaded, the result is stored and flagged pending, and the builder
			// replays it once loading finishes.
			if(this.actionView.loaded) {
				this.actionView.resultPending = Boolean.valueOf(false);
				this.actionView.handleActivityResult(requestCode, resultCode, data);
			}
			else {
				this.actionView.requestCode = requestCode;
				this.actionView.resultCode = resultCode;
				this.actionView.resultData = data;
				this.actionView.resultPending = Boolean.valueOf(true);
			}
		}
	}
}
