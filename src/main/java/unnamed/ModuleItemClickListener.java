package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the action of a touched module item: the given one, or in a list or gallery the one at
 * the touched place.
 */
public class ModuleItemClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
	private FeedItem2 item;

	public ModuleItemClickListener(FeedItem2 item) {
		this.item = item;
	}

	public final void onClick(View view) {
		HtmlModeController.open(view.getContext(), item.link, null);
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// One listener serves every row, because the item is read from the touched position. The
		// adapter must hold FeedItem2 objects, or the cast throws ClassCastException.
		HtmlModeController.open(view.getContext(), ((FeedItem2) parent.getItemAtPosition(position)).link, null);
	}
}
