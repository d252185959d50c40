/*
 * Dialog button listener with an empty body. Clicking leaves the dialog's default handling as the
 * only effect, and the activity argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.BaseActivity;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	public EmptyDialogClickListener(BaseActivity activity) {
		super();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
