/*
 * Opens the image dialog screen for one form item and passes the item's sourceId as the SourceID
 * extra. It is started plainly from the action view's activity, with no result expected back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.ImageViewDialogActivity;
import cn.ralrotra.client3063901.view.ActionView;

public final class ImageViewClickListener implements android.view.View.OnClickListener {
	private ActionView actionView;
	private FormItem formItem;

	public ImageViewClickListener(ActionView actionView, FormItem formItem) {
		super();
		this.actionView = actionView;
		this.formItem = formItem;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.actionView.activity, ImageViewDialogActivity.class);
		intent.putExtra("SourceID", this.formItem.sourceId);
		this.actionView.activity.startActivity(intent);
	}
}
