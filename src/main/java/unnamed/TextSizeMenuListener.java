/*
 * Menu item handler that shows a single-choice dialog of small, medium and large text sizes. It
 * preselects the size saved in the "htmlshow" preferences. The dialog is stored in the content
 * view's dialog field, and a TextSizeChoiceListener built from this listener handles the pick.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.ContentShowView;

public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener
{

	final ContentShowView contentView;

	public TextSizeMenuListener(ContentShowView contentView)
	{
		this.contentView = contentView;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{
		SharedPreferences mPreferences = this.contentView.context.getSharedPreferences(
				"htmlshow", Context.MODE_PRIVATE);
		// The saved value is a platform text-appearance style id, and the small style is used when
		// nothing is saved.
		int txtSize = mPreferences.getInt("txtSize",
				android.R.style.TextAppearance_Small);
		int indexSelected = 0;
		if (txtSize == android.R.style.TextAppearance_Small)
		{
			indexSelected = 0;
		} else if (txtSize == android.R.style.TextAppearance_Medium)
		{
			indexSelected = 1;
		} else
		{
			indexSelected = 2;
		}
		this.contentView.dialog = new AlertDialog.Builder(this.contentView.context)
				.setIcon(R.drawable.ico_warning)
				.setTitle(R.string.content_text_size)
				.setSingleChoiceItems(
						new CharSequence[] {
								this.contentView.context.getString(R.string.text_size_small),
								this.contentView.context.getString(R.string.text_size_medium),
								this.contentView.context.getString(R.string.text_size_large) },
						indexSelected, new TextSizeChoiceListener(this)).show();
		// Returning false leaves the menu click unconsumed.
		return false;
	}

}
