/*
 * Click handler for a form action button. It passes the builder's ActionView, the clicked view's
 * context, its action item and the form items to ActionView.submitAction.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.ActionView;

import java.util.ArrayList;

// 按钮点击事件
final class ButtonClickListener implements View.OnClickListener {
	ActionViewBuilder parent;
	private ArrayList items;
	private ActionItem item;

	ButtonClickListener(ActionViewBuilder parent, ActionItem actionItem, ArrayList items) {
		this.parent = parent;
		this.item = actionItem;
		this.items = items;
	}

	@Override
	public final void onClick(View view) {
		ActionView.submitAction(this.parent.view, view.getContext(), this.item, this.items);
	}
}
