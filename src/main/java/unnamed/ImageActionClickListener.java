/*
 * Click handler that shows or hides the image viewer's control bar by calling its toggle.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.ImageViewerActivity;

public final class ImageActionClickListener implements View.OnClickListener {

	private ImageViewerActivity activity;
	
	public ImageActionClickListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		activity.controlBar.toggle();
	}

}
