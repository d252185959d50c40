/*
 * Posted to the view's handler after a load exception, it shows a warning dialog with the
 * exception's message. The retry button restarts loading and the cancel button finishes the
 * activity. Any exception while building the dialog is printed and swallowed.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.CommodityDetailPageView;

final class LoadErrorDialogTask implements Runnable
{
	@Override
	public final void run() 
	{
		try 
		{
			new AlertDialog.Builder(CommodityDetailPageView.getActivity(parent.view)).setIcon(R.drawable.ico_warning).setTitle(R.string.dialog_title).setMessage(error.getMessage()).setPositiveButton(R.string.dialog_retry,new DialogRetryListener(this)).setNegativeButton(R.string.dialog_cancel,new DialogCancelListener(this)).show();
		} 
		catch (final Exception ex) 
		{
			ex.printStackTrace();
		}
	}
	final HtmlLoadTask parent;
	private Exception error;
	LoadErrorDialogTask(HtmlLoadTask parent, Exception error)
	{
		this.parent = parent;
		this.error = error;
	}
}
