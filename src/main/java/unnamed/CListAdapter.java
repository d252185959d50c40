package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.view.CListView;

/**
 * The entries of a list page, a row each: image, title and description. A touched row opens the
 * entry's first action for a result; a long touch offers to remove the entry.
 */
public final class CListAdapter extends BaseAdapter {
	public final ArrayList items = new ArrayList();
	final CListView view;
	final Context context;

	public CListAdapter(CListView view, Context context) {
		this.view = view;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each row gets fresh listeners, because a recycled convertView still carries those of its
		// former entry.
		final CardInfo card = (CardInfo) items.get(position);
		// The context must be a BaseActivity, whose image loader the shared row builder uses.
		View row = CardInfoAdapter.row(context, ((BaseActivity) context).imageLoader, card, convertView);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first action is taken without a check, so every entry needs at least one.
				HtmlModeController.load(context, (ActionItem) card.actions.get(0), null, 1, null, null);
			}
		});
		// The long-touch listener gets this adapter as well as the entry.
		row.setOnLongClickListener(new ListItemLongClickListener(this, card));
		return row;
	}
}
