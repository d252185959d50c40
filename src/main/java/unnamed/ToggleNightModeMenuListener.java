/*
 * Menu item handler that inverts NightMode in the "htmlshow" preferences and retitles the item. It
 * then reloads the content from page 1 on a new thread. LoadContentRunnable reads NightMode from
 * the view's prefs on each load.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.ContentShowView;

//菜单事件绑定
public final class ToggleNightModeMenuListener implements MenuItem.OnMenuItemClickListener
{

	private ContentShowView contentView;

	public ToggleNightModeMenuListener(ContentShowView contentView)
	{
		this.contentView = contentView;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{
		SharedPreferences preferences = this.contentView.context.getSharedPreferences(
				"htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		boolean nightmode = preferences.getBoolean("NightMode", false);
		editor.putBoolean("NightMode", !nightmode);
		editor.commit();
		// nightmode still holds the value from before the toggle, so false here means night mode
		// was just switched on.
		if (!nightmode)
			item.setTitle(this.contentView.context.getString(R.string.content_night_on));
		else
			item.setTitle(this.contentView.context.getString(R.string.content_night_off));
		// CurrentPage is set to 1 before the reload thread starts, so the load begins from the
		// first page.
		this.contentView.CurrentPage = 1;
		new Thread(this.contentView.loadContent).start();
		return false;
	}

}
