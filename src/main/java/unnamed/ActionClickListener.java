/*
 * Handles a click on one action item and chooses how the HTML mode controller runs it. Types 250
 * and 260 are checked first, and every other type opens with the view's context.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.main;
import cn.ralrotra.client3063901.view.ActionView;

public final class ActionClickListener implements View.OnClickListener {
	// item对应ActionItem
	private ActionItem item;
	private ActionView parentView;

	public ActionClickListener(ActionView parentView, ActionItem item) {
		this.parentView = parentView;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		if((this.item.actionType == 250) || (this.item.actionType == 260)) {
			if(this.item.actionType == 260) {
				// Type 260 runs only when the density check allows it; otherwise the click does
				// nothing.
				if(DensityUtil.canProceed(this.parentView.context)) {
					if(main.getSettings(this.parentView.activity).enabled) {
						// Mode "1" is passed when the settings are enabled, and "0" otherwise.
						HtmlModeController.runActionWithMode(this.parentView.activity, this.item, "1", null, null);
					}
					else {
						HtmlModeController.runActionWithMode(this.parentView.activity, this.item, "0", null, null);
					}
				}
			}
			else {
				// Type 250 ends up on the same open call as any other type.
				HtmlModeController.open(this.parentView.context, this.item, null);
			}
		}
		else {
			HtmlModeController.open(this.parentView.context, this.item, null);
		}
	}
}
