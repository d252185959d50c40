/*
 * Menu item handler that closes the activity's options menu. Returning false leaves the click
 * unconsumed, so the platform's normal menu handling still runs.
 */
package unnamed;

import android.view.MenuItem;

import cn.ralrotra.client3063901.view.ContentShowView;

public final class CloseMenuListener implements MenuItem.OnMenuItemClickListener
{

	private ContentShowView contentView;

	public CloseMenuListener(ContentShowView contentView)
	{
		this.contentView = contentView;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{
		this.contentView.context.closeOptionsMenu();
		return false;
	}

}
