/*
 * Click handler that opens the full image viewer for the dialog's image source and then closes the
 * dialog activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.ImageViewDialogActivity;
import cn.ralrotra.client3063901.ImageViewerActivity;

public final class OpenImageClickListener implements View.OnClickListener {

	private ImageViewDialogActivity activity;
	
	public OpenImageClickListener(ImageViewDialogActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, ImageViewerActivity.class);
		// The viewer receives the source through the SourceID extra.
		intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(activity));
		activity.startActivity(intent);
		// Finishing after starting removes the dialog from the back stack, so Back from the viewer
		// skips it.
		activity.finish();
	}

}
