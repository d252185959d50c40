/*
 * Touch listener that keeps the image viewer's control bar shown on every touch. On down and up it
 * gives the touched view focus if it does not have it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3063901.ImageViewerActivity;

public final class ImageFocusTouchListener implements View.OnTouchListener {

	private ImageViewerActivity activity;
	
	public ImageFocusTouchListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.controlBar.keepVisible();
		
		switch (event.getAction()) {     
	        case MotionEvent.ACTION_DOWN:     
	        case MotionEvent.ACTION_UP:     
                if (!v.hasFocus()) {     
                	v.requestFocus();     
                }     
                break;     
        }     
        // Returning false leaves the touch to the view's normal handling, such as scrolling.
        return false;    
	}
	
}
