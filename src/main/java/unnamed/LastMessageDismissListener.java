/*
 * Dialog button listener for the latest-message view that only dismisses the dialog, whichever
 * button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.view.WeShopMessageLastListView;

/**
 * 对话框消失的时候的处理事件
 * 
 * 
 */
public final class LastMessageDismissListener implements DialogInterface.OnClickListener {

	public LastMessageDismissListener(WeShopMessageLastListView view) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
