/*
 * Runnable that reloads the given list view, behaving exactly like ListRefreshRunnable.
 */
package unnamed;

import cn.ralrotra.client3063901.view.MListView;

public final class ListRefreshRunnable2 implements Runnable
{

	private MListView listView;

	public ListRefreshRunnable2(MListView listView)
	{
		this.listView = listView;
	}

	@Override
	public final void run()
	{
		MListView.reload(listView);
	}
}
