/*
 * Hosts the album screen inside BaseActivity's content area, swapping in an AlbumView and sending
 * touch dispatch to an AlbumTouchLayer. Static accessor pairs let code outside the class read and
 * replace the private gallery, adapter, title view, path array and touch start coordinates.
 * startAlbum sets the picture size from the screen width.
 */
package cn.ralrotra.client3063901;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import unnamed.AlbumAdapter;
import unnamed.AlbumView;
import unnamed.AlbumTouchLayer;

public class AlbumActivity extends BaseActivity{
	private Gallery gallery;
	private String[] paths;
	private AlbumAdapter adapter;
	private TextView titleView;
	private float startX,startY;

	/**
	 * Each static getter and setter takes the activity explicitly, and each setter returns the
	 * value it stored.
	 */
	public static float getStartX(AlbumActivity activity) {
		return activity.startX;
	}

	public static float setStartX(AlbumActivity activity, float startX) {
		activity.startX = startX;
		return startX;
	}

	public static AlbumAdapter setAdapter(AlbumActivity activity, AlbumAdapter adapter) {
		activity.adapter = adapter;
		return adapter;
	}

	public static Gallery setGallery(AlbumActivity activity, Gallery gallery) {
		activity.gallery = gallery;
		return gallery;
	}

	public static TextView setTitleView(AlbumActivity activity, TextView titleView) {
		activity.titleView = titleView;
		return titleView;
	}

	public static String[] setPaths(AlbumActivity activity, String[] paths) {
		activity.paths = paths;
		return paths;
	}

	public static float getStartY(AlbumActivity activity) {
		return activity.startY;
	}

	public static float setStartY(AlbumActivity activity, float startY) {
		activity.startY = startY;
		return startY;
	}

	public static String[] getPaths(AlbumActivity activity) {
		return activity.paths;
	}

	public static TextView getTitleView(AlbumActivity activity) {
		return activity.titleView;
	}

	public static Gallery getGallery(AlbumActivity activity) {
		return activity.gallery;
	}

	public static AlbumAdapter getAdapter(AlbumActivity activity) {
		return activity.adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);

			// Clears whatever BaseActivity put in the content area so the album view becomes its
			// only child.
			contentLayout.removeAllViews();
			contentLayout.addView(new AlbumView(this,this));	
			
			// Touch dispatch for the content layout goes to an AlbumTouchLayer built around this
			// activity.
			contentLayout.setOndispatchTouchEvent(new AlbumTouchLayer(this));
			
		}catch(Exception e){
			// Any exception during setup, including one from the base onCreate, closes the
			// activity rather than leaving a half-built screen.
			finish();
		}
	}

	/** The layer that closes the album on a swipe from its first picture. */
	public AlbumTouchLayer touchLayer;
	public int imageWidth;
	public int imageHeight;

	/** Sizes the pictures to the screen's width. */
	public void startAlbum(String title, java.util.ArrayList paths) {
		// Both sides take screenWidth, so the pictures are square: a 720-pixel-wide screen gives
		// 720 by 720.
		imageWidth = screenWidth;
		imageHeight = screenWidth;
	}
}
