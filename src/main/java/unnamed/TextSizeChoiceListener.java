/*
 * Stores the text appearance picked in a size dialog under "txtSize" in the content view's
 * preferences, closes that dialog and reloads the content so the new size shows.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Keeps the chosen text size (small, medium, large) and shows the content in it.
 */
final class TextSizeChoiceListener implements DialogInterface.OnClickListener {
	/**
	 * Indexed by the dialog's item position, so which 0, 1 and 2 give small, medium and large; the
	 * dialog's items must keep this order.
	 */
	private static final int[] SIZES = { android.R.style.TextAppearance_Small, android.R.style.TextAppearance_Medium,
			android.R.style.TextAppearance_Large };
	private TextSizeMenuListener menuListener;

	TextSizeChoiceListener(TextSizeMenuListener menuListener) {
		this.menuListener = menuListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// commit returns after the write, so the size is stored before the reload below.
		menuListener.contentView.prefs.edit().putInt("txtSize", SIZES[which]).commit();
		menuListener.contentView.dialog.dismiss();
		// Runs the reload directly on the click's thread rather than posting it.
		new LoadDataRunnable(menuListener.contentView).run();
	}
}
