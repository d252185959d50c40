/*
 * Touch listener that only keeps the image viewer's control bar visible while the user touches the
 * view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3063901.ImageViewerActivity;

public final class ImageTouchListener implements View.OnTouchListener {

	private ImageViewerActivity activity;
	
	public ImageTouchListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		activity.controlBar.keepVisible(); 
		// Returning false means the touch is not consumed and still reaches the view.
		return false;
	}

}
