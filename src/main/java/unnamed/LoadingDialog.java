package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import cn.ralrotra.client3063901.R;

/**
 * The turning wheel shown while a page loads.
 */
public final class LoadingDialog extends ProgressDialog {
	private LoadingDialog(Context context) {
		super(context);
	}

	public static LoadingDialog create(Context context) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setMessage(context.getString(R.string.loading));
		return dialog;
	}
}
