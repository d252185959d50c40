/*
 * Runnable that builds and shows a dialog builder prepared elsewhere, so the dialog can be posted
 * to a handler. The content view argument is not kept.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3063901.view.ContentShowView;

public final class ShowDialogRunnable implements Runnable
{

	private AlertDialog.Builder builder;

	public ShowDialogRunnable(ContentShowView contentView, AlertDialog.Builder builder)
	{
		this.builder = builder;
	}

	@Override
	public final void run()
	{
		this.builder.create().show();
	}

}
