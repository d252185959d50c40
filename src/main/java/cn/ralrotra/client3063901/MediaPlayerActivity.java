/*
 * Plays the media at the "SourceID" extra with one MediaPlayer. onCreate wires the controls, sets
 * the source and starts an asynchronous prepare, and PlaybackPreparedListener takes over once the
 * player is ready. The listeners reach the player, scheduler, handler and views through the static
 * getters. onDestroy stops the scheduled and queued work before it releases the player.
 */
package cn.ralrotra.client3063901;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.CloseActivityClickListener;
import unnamed.MediaSeekBarListener;
import unnamed.PlayPauseClickListener;
import unnamed.PlaybackPreparedListener;

/**
 * Plays the audio or video at "SourceID": play and pause, a seek bar and the time played.
 */
public class MediaPlayerActivity extends Activity {
	private MediaPlayer mediaPlayer = new MediaPlayer();
	private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	private Handler handler = new Handler();
	private ImageView playButton;
	private View loadingView;
	private TextView timeText, titleText;
	private SeekBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		setContentView(R.layout.media_player);
		playButton = (ImageView) findViewById(R.id.mediaPlay);
		loadingView = findViewById(R.id.mediaLoading);
		timeText = (TextView) findViewById(R.id.mediaTime);
		titleText = (TextView) findViewById(R.id.mediaTitle);
		progressBar = (SeekBar) findViewById(R.id.mediaSeekBar);
		playButton.setOnClickListener(new PlayPauseClickListener(this));
		progressBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
		findViewById(R.id.mediaClose).setOnClickListener(new CloseActivityClickListener(this));

		// The listener is set before prepareAsync, so the ready call cannot be missed.
		mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(this));
		try {
			mediaPlayer.setDataSource(getIntent().getStringExtra("SourceID"));
			// Returns at once; playback can start only after the prepared listener runs.
			mediaPlayer.prepareAsync();
		} catch (IOException e) {
			// A source that cannot be opened shows the error text with the exception's message and
			// closes the activity.
			Toast.makeText(this, getString(R.string.browser_error) + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Scheduled tasks and queued messages are dropped before release, so no queued work starts
		// against the player after it is released.
		scheduler.shutdownNow();
		handler.removeCallbacksAndMessages(null);
		mediaPlayer.release();
	}

	/** Milliseconds as minutes and seconds, e.g. 83000 as "01:23". */
	public static String formatTime(int millis) {
		// Minutes are not wrapped at 60: 3725000 ms gives 62 minutes and 3725 % 60 = 5 seconds, so
		// the result is "62:05".
		return String.format("%02d:%02d", millis / 60000, millis / 1000 % 60);
	}

	public static MediaPlayer getMediaPlayer(MediaPlayerActivity activity) {
		return activity.mediaPlayer;
	}

	public static ScheduledExecutorService getScheduler(MediaPlayerActivity activity) {
		return activity.scheduler;
	}

	public static Handler getHandler(MediaPlayerActivity activity) {
		return activity.handler;
	}

	public static ImageView getPlayButton(MediaPlayerActivity activity) {
		return activity.playButton;
	}

	public static View getLoadingView(MediaPlayerActivity activity) {
		return activity.loadingView;
	}

	public static TextView getTimeText(MediaPlayerActivity activity) {
		return activity.timeText;
	}

	public static TextView getTitleText(MediaPlayerActivity activity) {
		return activity.titleText;
	}

	public static SeekBar getProgressBar(MediaPlayerActivity activity) {
		return activity.progressBar;
	}
}
