/*
 * Runnable wrapper that reloads the given list view when a handler or thread runs it.
 */
package unnamed;

import cn.ralrotra.client3063901.view.MListView;

public final class ListRefreshRunnable implements Runnable
{

	private MListView listView;

	public ListRefreshRunnable(MListView listView)
	{
		this.listView = listView;
	}

	@Override
	public final void run()
	{
		MListView.reload(listView);
	}

}
