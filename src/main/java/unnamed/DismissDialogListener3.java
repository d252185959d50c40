/*
 * Dialog button handler that only dismisses the dialog; the evaluation view passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.WeShopEvaluationView;

public final class DismissDialogListener3 implements DialogInterface.OnClickListener {
	public DismissDialogListener3(WeShopEvaluationView view) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
