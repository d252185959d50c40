/*
 * Click listener that finishes the MediaPlayerActivity it was built with, closing the player
 * screen.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.MediaPlayerActivity;

public final class CloseActivityClickListener implements View.OnClickListener {
	private MediaPlayerActivity activity;

	public CloseActivityClickListener(MediaPlayerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
