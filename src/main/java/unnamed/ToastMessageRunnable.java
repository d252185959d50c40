/*
 * Shows a server status message as a long toast in the catalog listener's activity; it is posted
 * through the view's handler.
 */
package unnamed;

import android.widget.Toast;

final class ToastMessageRunnable implements Runnable {
	private String message;
	private CatalogItemSelectedListener parent;

	ToastMessageRunnable(CatalogItemSelectedListener parent, String message) {
		this.parent = parent;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(this.parent.view.activity, this.message, Toast.LENGTH_LONG).show();
	}
}
