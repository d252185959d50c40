/*
 * Finishes the detail page's activity when the load-error dialog's cancel button is pressed,
 * reaching the view through LoadErrorDialogTask and its HtmlLoadTask.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.CommodityDetailPageView;

final class DialogCancelListener implements DialogInterface.OnClickListener 
{
	@Override
	public final void onClick(final DialogInterface dialog, final int which) 
	{
		CommodityDetailPageView.getActivity(parent.parent.view).finish();
	}
	private LoadErrorDialogTask parent;
	DialogCancelListener(LoadErrorDialogTask parent)
	{
		this.parent = parent;
	}
}
