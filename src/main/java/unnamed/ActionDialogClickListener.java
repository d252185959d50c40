/*
 * Handles a tap in a dialog whose first entries are the response's actions. Tapping an action
 * opens it through HtmlModeController. Tapping the entry just after them starts the content view's
 * loadContent on a new thread, but only when the response is not the last page.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.ContentShowView;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener
{

	private ContentShowView contentView;
	private StatusResponse response;
	private Context context;
	private CharSequence[] options;

	public ActionDialogClickListener(ContentShowView contentView, StatusResponse response, Context context, CharSequence[] options)
	{
		this.contentView = contentView;
		this.response = response;
		this.context = context;
		this.options = options;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Positions 0 to actions.size()-1 map straight to actions. With 3 actions, which 0 to 2
		// opens an action and which 3 is the load entry.
		if (which < this.response.actions.size())
		{
			HtmlModeController.open(this.context, (ActionItem) this.response.actions
					.get(which), null);
		} else if (which == this.response.actions.size()
				&& !this.response.lastPage)
		{
			new Thread(this.contentView.loadContent).start();
		} else
		{
			CharSequence[] options = this.options;
		}
	}

}
