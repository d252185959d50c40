/*
 * Once the media is prepared, hides the loading view, shows the time text, sets the title and
 * starts playback. It then schedules a progress update every second on the activity's scheduler.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.ralrotra.client3063901.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {

	final MediaPlayerActivity activity;
	
	public PlaybackPreparedListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		MediaPlayerActivity.getLoadingView(activity).setVisibility(View.GONE);
		MediaPlayerActivity.getTimeText(activity).setVisibility(View.VISIBLE);
		MediaPlayerActivity.getTitleText(activity).setText("film");
		mp.start();
		
	    /* 启动一个定时器，每隔一秒钟获取播放的百分比 */
	    MediaPlayerActivity.getScheduler(activity).scheduleAtFixedRate(
	    		
	    		new ProgressTimerTask(this), 1000, 1000,TimeUnit.MILLISECONDS);
	}

}
