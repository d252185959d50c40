/*
 * Posted when a loaded list result reports failure; shows that result's status message in a short
 * toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3063901.view.MListView;

final class ListLoadStatusToast implements Runnable
{

	private ListLoadTask task;

	ListLoadStatusToast(ListLoadTask task)
	{
		this.task = task;
	}

	@Override
	public final void run()
	{
		Toast.makeText(MListView.getActivity(task.listView),
				MListView.getResult(task.listView).status.message, Toast.LENGTH_SHORT)
				.show();
	}

}
