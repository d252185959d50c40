/*
 * Clears the taken photo: it drops the photo URI, empties the preview image and hides the preview
 * layout so that it takes no space.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.ActionView;

public final class ClearPhotoClickListener implements android.view.View.OnClickListener {
	private ActionView actionView;

	public ClearPhotoClickListener(ActionView actionView) {
		super();
		this.actionView = actionView;
	}

	@Override
	public final void onClick(View view) {
		this.actionView.photoUri = null;
		this.actionView.previewHolder.imageView.setImageBitmap(null);
		this.actionView.previewHolder.previewLayout.setVisibility(View.GONE);
	}
}
