/*
 * Forward button handler that passes the click straight to the content view's forward navigation;
 * it holds no other state.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.ContentShowView;

public final class ForwardClickListener implements View.OnClickListener
{

	private ContentShowView contentView;

	public ForwardClickListener(ContentShowView contentView)
	{
		this.contentView = contentView;
	}

	@Override
	public final void onClick(View v)
	{
		this.contentView.forward();
	}

}
