/*
 * Merges the list view's latest result into its item list and refreshes the display. Pages after
 * the first are appended, while page one replaces the items. The adapter is created on first use
 * and is told its data changed on later runs.
 */
package unnamed;

import cn.ralrotra.client3063901.view.MListView;

public final class ListAdapterUpdater implements Runnable
{

	private MListView listView;

	public ListAdapterUpdater(MListView listView)
	{
		this.listView = listView;
	}

	@Override
	public final void run()
	{
		// Example: pageIndex 2 with 20 new items on 20 shown gives 40 rows, while pageIndex 1
		// drops the earlier rows.
		if (MListView.getPageIndex(listView) > 1)
			MListView.getItems(listView).addAll(MListView.getResult(listView).items);
		else
			MListView.setItems(listView, MListView.getResult(listView).items);
		if (MListView.getAdapter(listView) == null)
		{
			MListView.setAdapter(listView, new ListItemAdapter(listView,
					MListView.getActivity(listView), MListView.getListConfig(listView),
					MListView.getItems(listView)));
			MListView.getListView(listView).setAdapter(MListView.getAdapter(listView));
		} else
		{
			MListView.getAdapter(listView).items = MListView.getItems(listView);
			MListView.getAdapter(listView).notifyDataSetChanged();
		}
	}
}
