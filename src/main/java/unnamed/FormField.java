package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * A form item with the view that edits it and the options that view shows.
 */
public final class FormField {
	public final FormItem item;
	public final View view;
	public final ArrayList options;

	public FormField(FormItem item, View view) {
		this.item = item;
		this.view = view;
		// The same list as the item's, so a change to one shows in the other.
		this.options = item.options;
	}
}
