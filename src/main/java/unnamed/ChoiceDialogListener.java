/*
 * Maps a dialog choice index onto a StatusResponse. Indexes inside the actions list open that
 * action. The index just past the list starts the page's load task on a new thread, but only while
 * more pages remain.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.CommodityDetailPageView;

public final class ChoiceDialogListener implements DialogInterface.OnClickListener 
{
	@Override
	public final void onClick(final DialogInterface dialog, final int which) 
	{
		// Example: with three actions, which 0 to 2 open an action, and which 3 starts loading
		// only if lastPage is false.
		if(which < result.actions.size())
		{
			HtmlModeController.open(context, (ActionItem) result.actions.get(which), null);
		}
		else
		{
			if(which == result.actions.size() && !result.lastPage)
			{
				new Thread(CommodityDetailPageView.getLoadTask(view)).start();
			}
			else
			{
				CharSequence[] choices = this.choices;
			}
		}
	}
	private CommodityDetailPageView view;
	private StatusResponse result;
	private Context context;
	private CharSequence[] choices;
	public ChoiceDialogListener(CommodityDetailPageView view, StatusResponse result, Context context, CharSequence[] choices)
	{
		this.view = view;
		this.result = result;
		this.context = context;
		this.choices = choices;
	}
}
