/*
 * Refreshes the time label and progress bar from the media player's position while it plays; when
 * paused or stopped it changes nothing.
 */
package unnamed;

import cn.ralrotra.client3063901.MediaPlayerActivity;

final class ProgressUpdateTask2 implements Runnable {

	private ProgressTimerTask timer;
	
	ProgressUpdateTask2(ProgressTimerTask timer) {
		this.timer = timer;
	}

	@Override
	public void run() {
		// position is a float, so the ratio is not cut to 0 by integer division. For example,
		// 30000 of 120000 ms with a bar maximum of 1000 gives 0.25 * 1000 = 250.
		if (MediaPlayerActivity.getMediaPlayer(timer.owner.activity).isPlaying()) {
			/* 获取媒体当前播放位置 */  
			float position = MediaPlayerActivity.getMediaPlayer(timer.owner.activity).getCurrentPosition();
			/* 获取播放文件的总长度 */  
			int duration = MediaPlayerActivity.getMediaPlayer(timer.owner.activity).getDuration();
			/* 设置文本标签 */
			MediaPlayerActivity.getTimeText(timer.owner.activity).setText(MediaPlayerActivity.formatTime(((int) position)) + " / " + MediaPlayerActivity.formatTime(duration)); 
			/* 设置进度条的当前长度 (当前进度 = 总长度*当前播放位置/文件总长度) */
			MediaPlayerActivity.getProgressBar(timer.owner.activity).setProgress(
				(int) (position / duration * MediaPlayerActivity.getProgressBar(timer.owner.activity).getMax()));
		}
	}

}
