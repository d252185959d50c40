/*
 * Loads one page of list data for the list view, 20 items per page, and records the returned page
 * index and total pages. A successful non-empty result triggers notifyDataChanged. A failed status
 * or any exception is reported by posting a toast runnable through the list view's handler.
 */
package unnamed;

import cn.ralrotra.client3063901.view.MListView;

public final class ListLoadTask implements Runnable
{

	final MListView listView;

	public ListLoadTask(MListView listView)
	{
		this.listView = listView;
	}

	@Override
	public final void run()
	{
		try
		{
			MListView.setResult(listView, ApiClient.loadList(
					MListView.getActivity(listView), MListView.getActionItem(listView).actionParam,
					MListView.getPageIndex(listView), 20));
			if (MListView.getResult(listView).status.success)
			{
				if (MListView.getResult(listView).items.size() > 0)
				{
					if (MListView.getResult(listView).pageInfo != null)
					{
						MListView.setPageIndex(listView, MListView.getResult(listView).pageInfo.pageIndex);
						MListView.setTotalPages(listView, MListView.getResult(
								listView).pageInfo.pageCount);
						// hasMore is updated only when paging info is present. For example, page 2
						// of 5 sets it true and page 5 of 5 sets it false.
						if (MListView.getPageIndex(listView) < MListView.getTotalPages(listView))
							MListView.getListView(listView).hasMore = true;
						else
							MListView.getListView(listView).hasMore = false;
					}
					// A successful but empty page leaves items, adapter and hasMore untouched.
					MListView.notifyDataChanged(listView);
				}
			} else
			{
				MListView.getHandler(listView).post(new ListLoadStatusToast(this));
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			MListView.getHandler(listView).post(new ListLoadErrorToast(this,e));
		}
	}
}
