/*
 * Stores the given menu on the ContentShowView, then reloads it, passing true only when the view's
 * webUrl is not the empty string.
 */
package unnamed;

import android.view.Menu;

import cn.ralrotra.client3063901.view.ContentShowView;

public class ContentShowMenuHelper {
	public final ContentShowView view;

	public ContentShowMenuHelper(ContentShowView view) {
		super();
		this.view = view;
	}

	public void applyMenu(Menu menu) {
		view.mMenu = menu;
		view.reloadMenu(!(view.webUrl.equals("")));
	}
}
