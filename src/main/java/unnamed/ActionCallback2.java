/*
 * Callback that, when its action fires, shows the API result's title in the action view's
 * activity. A null title leaves the screen unchanged.
 */
package unnamed;

import cn.ralrotra.client3063901.view.ActionView;

public final class ActionCallback2 implements ActionCallback {
	private ApiResult result;
	private ActionView view;

	public ActionCallback2(ActionView view, ApiResult result) {
		super();
		this.view = view;
		this.result = result;
	}

	@Override
	public final void onAction() {
		if(this.result.title != null) {
			this.view.activity.showTitle(this.result.title, null);
		}
	}
}
