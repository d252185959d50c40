/*
 * Handler on the payment list screen that takes a payment result string under message code 1. It
 * checks the signature with the verify key from the stored pay response, then either finishes the
 * screen or shows a dialog. Other message codes skip the switch.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3063901.PaylistActivity;
import cn.ralrotra.client3063901.R;

/**
 * 支付宝支付发送信息处理函数
 *
 */
public final class PayResultHandler extends Handler {

    // ======================================== fields -->
    private PaylistActivity activity;

    // ======================================== <-- fields
    // ======================================== methods -->

    /**
     * 构造器
     * 
     * @param activity
     */
    public PayResultHandler(PaylistActivity activity) {
	super();
	this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
	try {
	    String recode = (String) msg.obj;
	    switch (msg.what) {
	    // 支付宝支付结束回调
	    case 1:
		activity.dismissDialog();
		try {
		    int resultStatusStart = recode.indexOf("resultStatus=") + "resultStatus=".length();
		    // status runs from just after "resultStatus=" through the first closing brace that
		    // follows. For example, a string containing resultStatus={9000} yields "{9000}".
		    String status = recode.substring(resultStatusStart, recode.indexOf("}", resultStatusStart) + 1);

		    PayResultParser parser = new PayResultParser(recode);
		    // A verify result of 1 shows the sign-error dialog. It is checked before the status,
		    // so it wins even when the status is "{9000}".
		    int result = parser.verify(PaylistActivity.getPayResponse(activity).verifyKey);
		    // 验证结果、验签失败
		    if (result == 1) {
			ApiClient.showDialog(activity, activity.getString(R.string.dialog_title), activity.getResources()
				.getString(R.string.ensure_sign_error), android.R.drawable.ic_dialog_alert);
		    }
		    else if (status.equals("{9000}")) {
			activity.setResult(activity.actionItem.uiControl);
			activity.finish();
		    }
		    else {
			// For other codes, the braces are stripped and the text is looked up as a string
			// resource named alpay_error_ plus the code. A name with no resource makes getString
			// throw, and the catch then shows the raw result string.
			ApiClient.showDialog(activity, activity.getString(R.string.dialog_title),
				activity.getString(activity.getResources().getIdentifier(
					new StringBuilder("alpay_error_").append(status.substring(1, status.length() - 1)).toString(), "string",
					activity.getPackageName())), R.drawable.new_info);
		    }
		}
		catch (Exception e) {
		    e.printStackTrace();
		    ApiClient.showDialog(activity, activity.getString(R.string.dialog_title),
			    recode, R.drawable.new_info);
		}
		break;
	    }
	    super.handleMessage(msg);
	}
	catch (Exception e) {
	    e.printStackTrace();
	}
    }

// ======================================== <-- methods
}
