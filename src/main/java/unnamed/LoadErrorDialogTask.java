package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3063901.view.CommodityDetailPageView;

/**
 * Offers retry or cancel after a failed load, with the exception's message as the dialog text.
 */
final class LoadErrorDialogTask implements Runnable
{
	@Override
	public final void run() 
	{
		// If the dialog cannot be shown, the failure is only printed.
		try 
		{
			new AlertDialog.Builder(CommodityDetailPageView.getActivity(parent.view)).setIcon(2130837672).setTitle(2131165224).setMessage(error.getMessage()).setPositiveButton(2131165223,new DialogRetryListener(this)).setNegativeButton(2131165225,new DialogCancelListener(this)).show();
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
