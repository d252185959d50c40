/*
 * Seeks the activity's media player when the user drags the seek bar, scaling the bar position to
 * the track duration. Progress changes made by code are ignored.
 */
package unnamed;

import android.widget.SeekBar;

import cn.ralrotra.client3063901.MediaPlayerActivity;

public final class MediaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	private MediaPlayerActivity activity;

	public MediaSeekBarListener(MediaPlayerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			// The conversion to double keeps the division below from truncating. For example,
			// progress 50 on a bar with max 100 and a 200000 ms track seeks to 100000 ms.
			double toPosition = progress * 1.0;
			int total = seekBar.getMax();
			int duration = MediaPlayerActivity.getMediaPlayer(activity).getDuration();
			int position = (int) (toPosition / total * duration);
			MediaPlayerActivity.getMediaPlayer(activity).seekTo(position);
			seekBar.setProgress(progress);
		}
	}
}
