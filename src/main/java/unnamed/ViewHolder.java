package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a tile, looked up once when it is inflated.
 */
final class ViewHolder {
	ImageView image;
	TextView text;
	View divider;

	/**
	 * The arguments only select the constructor; the adapter sets the fields.
	 */
	ViewHolder(ModuleAdapter adapter, byte unused) {
	}

	ViewHolder(ImageListAdapter adapter, byte unused) {
	}
}
