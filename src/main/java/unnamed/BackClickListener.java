/*
 * Back button handler: steps the content view back through its history while more than one entry
 * remains, otherwise finishes the hosting activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.ContentShowView;

public final class BackClickListener implements View.OnClickListener
{

	private ContentShowView contentView;

	public BackClickListener(ContentShowView contentView)
	{
		this.contentView = contentView;
	}

	@Override
	public final void onClick(View v)
	{
		// With a single history entry there is no earlier page to return to, so the activity is
		// closed instead.
		if (this.contentView.historyback.size() > 1)
		{
			this.contentView.back();
		} else
		{
			this.contentView.context.finish();
		}
	}
}
