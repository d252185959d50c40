/*
 * Row click handler that opens the bound item's actionItem through HtmlModeController, using the
 * activity of the list view that owns the adapter.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.MListView;

final class ListItemClickListener implements android.view.View.OnClickListener
{

	private ListItemAdapter adapter;
	private PersonalCenterItem item;

	ListItemClickListener(ListItemAdapter adapter,PersonalCenterItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v)
	{
		HtmlModeController.open(MListView.getActivity(adapter.listView),
				item.actionItem, null);
	}

}
