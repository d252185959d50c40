/*
 * Menu item handler that opens the content view's webUrl with an ACTION_VIEW intent; when webUrl
 * is null the click does nothing. Returning false leaves the click unconsumed.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.ralrotra.client3063901.view.ContentShowView;

public final class OpenInBrowserMenuListener implements MenuItem.OnMenuItemClickListener
{

	private ContentShowView contentView;

	public OpenInBrowserMenuListener(ContentShowView contentView)
	{
		this.contentView = contentView;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{
		if (this.contentView.webUrl != null)
		{
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(this.contentView.webUrl));
			this.contentView.context.startActivity(i);
		}
		return false;
	}

}
