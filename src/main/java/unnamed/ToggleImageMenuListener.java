/*
 * Menu item handler that flips the ShowImg setting in the "htmlshow" preferences and retitles the
 * item to match. It then reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.ContentShowView;

public final class ToggleImageMenuListener implements MenuItem.OnMenuItemClickListener
{

	private ContentShowView contentView;

	public ToggleImageMenuListener(ContentShowView contentView)
	{
		this.contentView = contentView;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{
		SharedPreferences preferences = this.contentView.context.getSharedPreferences(
				"htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// An unset value reads as 1, so the first click stores 0. The expression turns a stored 0
		// into 1 and a stored 1 into 0.
		int showimg = preferences.getInt("ShowImg", 1);
		showimg = (showimg + 1) % 2;
		editor.putInt("ShowImg", showimg);
		// commit stores the value synchronously, before the reload starts.
		editor.commit();
		if (showimg == 0)
			item.setTitle(this.contentView.context.getString(R.string.content_images_off));
		else
			item.setTitle(this.contentView.context.getString(R.string.content_images_on));
		// CurrentPage is set to 1 before the reload thread starts, so the load begins from the
		// first page.
		this.contentView.CurrentPage = 1;
		new Thread(this.contentView.loadContent).start();
		return false;
	}

}
