/*
 * Handles a click by finishing the image viewer activity. The user then returns to the screen
 * below it on the back stack.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.ImageViewerActivity;

public final class CloseClickListener implements View.OnClickListener {

	private ImageViewerActivity activity;
	
	public CloseClickListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
