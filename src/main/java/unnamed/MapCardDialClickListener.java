/*
 * Opens the dialer with the map card's phone number filled in through a tel: URI. ACTION_DIAL only
 * shows the number and leaves placing the call to the user.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3063901.MapCardActivity;

final class MapCardDialClickListener implements View.OnClickListener {
	private MapCardInitTask task;

	MapCardDialClickListener(MapCardInitTask task) {
		super();
		this.task = task;
	}

	@Override
	public final void onClick(View v) {
		Uri uri = Uri.parse("tel:" + MapCardActivity.getInfo(task.activity).phone);
		final Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		task.activity.startActivity(intent);
	}
}
