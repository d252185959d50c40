/*
 * Fills an ActionView from its loaded result, then marks it loaded. Display type 0 builds a form:
 * each item is added, the form is finished, and a horizontal bar gets one button per result
 * action. Any other display type shows the result as a message instead. Afterwards the title is
 * shown, and an activity result stored as pending while loading is replayed. That result is stored
 * by the activity result handler.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.ActionView;

import java.util.ArrayList;

// 构建ActionView的内容
public final class ActionViewBuilder implements Runnable {
	final ActionView view;

	// 参数都放在ActionView中
	public ActionViewBuilder(ActionView actionView) {
		super();
		this.view = actionView;
	}

	@Override
	public final void run() {
		if(this.view.result.displayType == 0) {
			int len = this.view.result.items.size();
			for(int i = 0; i < len; ++i) {
				// A failing item is skipped silently, so the rest of the form still builds.
				try {
					ActionView.addFormItem(this.view, this.view.container, (FormItem)this.view.result.items.get(i), i);
				}
				catch(Exception e) {
				}
			}

			ActionView.finishForm(this.view);
			LinearLayout buttonBar = new LinearLayout(this.view.activity);
			buttonBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			buttonBar.setOrientation(LinearLayout.HORIZONTAL);
			buttonBar.setGravity(53);
			if(this.view.result.actions != null) {
				int action_len = this.view.result.actions.size();
				if(action_len > 0) {
					for(int i2 = 0; i2 < action_len; ++i2) {
						Button bt = new Button(this.view.activity);
						bt.setBackgroundResource(R.drawable.action_button_bg);
						bt.setTextColor(this.view.getResources().getColor(R.color.action_button_text));
						String action_name = ((ActionItem)this.view.result.actions.get(i2)).title;
						bt.setText(action_name);
						bt.setTextSize(20);
						bt.setPadding(60, 15, 60, 15);
						final ActionItem item = (ActionItem)this.view.result.actions.get(i2);
						final ArrayList items = this.view.result.items;
						// Each button submits its own action together with the whole list of form
						// items.
						bt.setOnClickListener(new ButtonClickListener(this, item, items));
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						params.setMargins(0, 20, 8, 0);
						buttonBar.addView(bt, params);
						// The bar is removed and re-added for each button, so it appears once, at
						// the end of the container. When actions is null or empty, the bar is
						// never attached.
						this.view.container.removeView(buttonBar);
						this.view.container.addView(buttonBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					}
				}
			}
		}
		else {
			ActionView.showResultMessage(this.view, this.view.container, this.view.result);
		}

		this.view.activity.showTitle(this.view.result.title, null);
		// Set before the pending check, so results that arrive later are handled directly instead
		// of being stored.
		this.view.loaded = Boolean.valueOf(true);
		if(this.view.resultPending) {
			this.view.handleActivityResult(this.view.requestCode, this.view.resultCode, this.view.resultData);
			this.view.resultPending = Boolean.valueOf(false);
		}
	}
}
