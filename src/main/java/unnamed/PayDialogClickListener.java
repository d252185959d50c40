/*
 * Dialog button handler on the payment list screen. It closes the dialog and ends the screen,
 * passing the action item's uiControl value as the result code.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.PaylistActivity;

/**
 * 对话框按钮单击回调事件，关闭对话框并结束界面
 * 
 */
public final class PayDialogClickListener implements DialogInterface.OnClickListener {

    // ======================================== fields -->
    /**
     * 我的订单处理
     */
    private PaylistActivity activity;

    // ======================================== <-- fields
    // ======================================== methods -->
    /**
     * 构造器
     * 
     * @param activity
     *            我的订单处理
     */
    public PayDialogClickListener(PaylistActivity activity) {
	this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
	// The result is set before finish, so the caller receives uiControl as the result code.
	activity.setResult(activity.actionItem.uiControl);
	activity.finish();
    }

    // ======================================== <-- methods
}
