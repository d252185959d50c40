/*
 * Posted to the list view's handler when a list load throws; shows the caught exception's message
 * in a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3063901.view.MListView;

final class ListLoadErrorToast implements Runnable
{

	private ListLoadTask task;
	private Exception exception;

	ListLoadErrorToast(ListLoadTask task,Exception exception)
	{
		this.task = task;
		this.exception = exception;
	}

	@Override
	public final void run()
	{
		Toast.makeText(MListView.getActivity(task.listView),
				exception.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
