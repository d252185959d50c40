/*
 * Clears the chosen image: it drops the view's image URI, shows the placeholder again and takes
 * the preview container out of the layout.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.ActionView;

public final class ClearImageClickListener implements android.view.View.OnClickListener {
	private ActionView actionView;

	public ClearImageClickListener(ActionView actionView) {
		this.actionView = actionView;
	}

	@Override
	public final void onClick(View view) {
		this.actionView.imageUri = null;
		this.actionView.placeholderView.setVisibility(View.VISIBLE);
		this.actionView.previewContainer.setVisibility(View.GONE);
	}
}
