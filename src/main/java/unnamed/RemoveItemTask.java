/*
 * Removes the adapter's current item from its item list, then refreshes the CListView. The chain
 * outer.owner.owner leads from the RemoveRequest to the object holding both the adapter and the
 * removed item.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.CListView;

final class RemoveItemTask implements Runnable
{
	@Override
	public final void run() 
	{
		outer.owner.owner.adapter.items.remove(outer.owner.owner.item);
		// When the list becomes empty, the adapter is notified, the empty view shows and the header
		// title changes.
		if(outer.owner.owner.adapter.items.size()==0)
		{
			CListView.getListAdapter(outer.owner.owner.adapter.view).notifyDataSetChanged();
			CListView.getEmptyView(outer.owner.owner.adapter.view).setVisibility(View.VISIBLE);
			CListView.getListView(outer.owner.owner.adapter.view).setVisibility(View.VISIBLE);
			((TextView)this.outer.owner.owner.adapter.view.findViewById(R.id.listview_head_title)).setText(this.outer.owner.owner.adapter.context.getResources().getString(R.string.list_all_removed));
		}
		else
		{
			// While items remain, only the adapter is notified, and visibility and the header text
			// stay as they were.
			CListView.getListAdapter(outer.owner.owner.adapter.view).notifyDataSetChanged();
		}
	}
	private RemoveRequest outer;
	RemoveItemTask(RemoveRequest outer)
	{
		this.outer = outer;
	}
}
