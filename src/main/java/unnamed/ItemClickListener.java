package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

import cn.ralrotra.client3063901.main;

/**
 * Opens the action of a tapped home item or bottom-bar entry.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
	private final main activity;

	public ItemClickListener(main activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// The grid and the list hold rows of a SimpleAdapter; the bottom bar holds the actions.
		if (item instanceof Map) {
			item = ((Map) item).get("ActionItem");
		}
		// The item, or the map's "ActionItem" value, must be an ActionItem. A map without that key
		// passes null on.
		HtmlModeController.open(activity, (ActionItem) item, null);
	}
}
