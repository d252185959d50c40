package unnamed;

import android.view.MotionEvent;

import cn.ralrotra.client3063901.AlbumActivity;

/**
 * The album's touch layer: while it is touchable (the first picture shows), a swipe to the right
 * closes the album.
 */
public final class AlbumTouchLayer implements OnTouchCallback {
	private AlbumActivity activity;
	private boolean touchable;

	public AlbumTouchLayer(AlbumActivity activity) {
		this.activity = activity;
		// Registers itself as the activity's touch layer.
		activity.touchLayer = this;
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	@Override
	public void onTouch(MotionEvent event) {
		// The start point is recorded on every press, even when the layer is not touchable.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			AlbumActivity.setStartX(activity, event.getX());
			AlbumActivity.setStartY(activity, event.getY());
		} else if (event.getAction() == MotionEvent.ACTION_UP && touchable) {
			float dx = event.getX() - AlbumActivity.getStartX(activity);
			// A release closes the album only after a rightward move of over 60 dp that is longer
			// than the vertical move. At density 1, 90 px right and 40 px down closes it.
			if (dx > DensityUtil.dipToPx(activity, 60) && dx > Math.abs(event.getY() - AlbumActivity.getStartY(activity))) {
				activity.finish();
			}
		}
	}
}
