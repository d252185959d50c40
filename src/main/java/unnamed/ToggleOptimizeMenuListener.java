/*
 * Menu item handler that switches NoOptimize between 0 and 1 in the "htmlshow" preferences and
 * retitles the item. It then reloads the content from page 1 on a new thread. LoadContentRunnable
 * reads this key from the view's prefs and passes it to getHtmlPage.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.ContentShowView;

public final class ToggleOptimizeMenuListener implements MenuItem.OnMenuItemClickListener
{

	private ContentShowView contentView;

	public ToggleOptimizeMenuListener(ContentShowView contentView)
	{
		this.contentView = contentView;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{
		SharedPreferences preferences = this.contentView.context.getSharedPreferences(
				"htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		int noOptimize = preferences.getInt("NoOptimize", 0);
		noOptimize = (noOptimize + 1) % 2;
		editor.putInt("NoOptimize", noOptimize);
		editor.commit();
		// After the toggle, 0 means optimisation is on and shows the on title; 1 shows the off
		// title.
		if (noOptimize == 0)
			item.setTitle(this.contentView.context.getString(R.string.content_optimize_on));
		else
			item.setTitle(this.contentView.context
					.getString(R.string.content_optimize_off));
		// CurrentPage is set to 1 before the reload thread starts, so the load begins from the
		// first page.
		this.contentView.CurrentPage = 1;
		new Thread(this.contentView.loadContent).start();
		return false;
	}

}
