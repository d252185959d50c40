/*
 * Click handler that toggles playback in the media player activity and swaps the button image to
 * match.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.MediaPlayerActivity;
import cn.ralrotra.client3063901.R;

public final class PlayPauseClickListener implements android.view.View.OnClickListener {

	private MediaPlayerActivity activity;
	
	public PlayPauseClickListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// The image is chosen from the player's state before the change. A playing player gets the
		// paused image and is paused; otherwise it gets the progress image and starts.
		if (MediaPlayerActivity.getMediaPlayer(activity).isPlaying()) {
			MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.video_paused);
			MediaPlayerActivity.getMediaPlayer(activity).pause();
		}
		else {
			MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.video_progress);
			MediaPlayerActivity.getMediaPlayer(activity).start();
		}
	}

}
