/*
 * Opens the file list screen with the isExtends extra set to true. It is started for a result with
 * request code 3 on the action view's activity, so the chosen file comes back to that activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.FileListActivity;
import cn.ralrotra.client3063901.view.ActionView;

public final class FileChooserClickListener implements android.view.View.OnClickListener {
	private ActionView actionView;

	public FileChooserClickListener(ActionView actionView) {
		super();
		this.actionView = actionView;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(view.getContext(), FileListActivity.class);
		intent.putExtra("isExtends", true);
		this.actionView.activity.startActivityForResult(intent, 3);
	}
}
