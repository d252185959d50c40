/*
 * Retry button of the load-error dialog. It shows the view's progress dialog again, then starts
 * the view's load task on a new thread, reaching the view through LoadErrorDialogTask and
 * HtmlLoadTask.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.CommodityDetailPageView;

final class DialogRetryListener implements DialogInterface.OnClickListener 
{
	@Override
	public final void onClick(final DialogInterface dialog, final int which) 
	{
		CommodityDetailPageView.getProgressDialog(parent.parent.view).show();
		new Thread(CommodityDetailPageView.getLoadTask(parent.parent.view)).start();
	}
	private LoadErrorDialogTask parent;
	DialogRetryListener(LoadErrorDialogTask parent)
	{
		this.parent = parent;
	}
}
