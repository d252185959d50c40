/*
 * Shows an exception's message as a long toast in the activity of the catalog listener's view. The
 * catalog listener posts it through the view's handler.
 */
package unnamed;

import android.widget.Toast;

// show toast
final class ErrorToastRunnable implements Runnable {
	private Exception error;
	private CatalogItemSelectedListener parent;

	ErrorToastRunnable(CatalogItemSelectedListener parent, Exception error) {
		this.parent = parent;
		this.error = error;
	}

	@Override
	public final void run() {
		Toast.makeText(this.parent.view.activity, this.error.getMessage(), Toast.LENGTH_LONG).show();
	}
}
