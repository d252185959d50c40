/*
 * Dialog click listener that closes the dialog whose button was pressed, whichever button it was;
 * the click does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.WeShopMessageHistroyListView;

/**
 * 关闭对话框的处理事件
 * 
 * 
 */
public final class DismissDialogListener4 implements DialogInterface.OnClickListener {

	public DismissDialogListener4(WeShopMessageHistroyListView view) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
