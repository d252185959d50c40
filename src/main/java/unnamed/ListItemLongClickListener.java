/*
 * A long touch asks, in a dialog titled with the card's title, whether to remove it; Yes goes to
 * RemoveConfirmListener with this listener, and No only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3063901.R;

/**
 * A long touch on a list entry asks whether to remove it.
 */
final class ListItemLongClickListener implements View.OnLongClickListener {
	final CListAdapter adapter;
	final CardInfo item;

	ListItemLongClickListener(CListAdapter adapter, CardInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public boolean onLongClick(View v) {
		new AlertDialog.Builder(adapter.context).setTitle(item.title).setMessage(R.string.list_remove_prompt)
				.setPositiveButton(R.string.dialog_yes, new RemoveConfirmListener(this))
				.setNegativeButton(R.string.dialog_no, null).show();
		// Returning true consumes the long touch, so no ordinary click follows it.
		return true;
	}
}
