/*
 * Dialog button handler that starts a background thread running PayCheckTask with the clicked
 * dialog, so the payment-check request stays off the UI thread. requestCode is stored here so that
 * PayCheckSuccessTask can forward it later.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.WeShopPayActivity;

public final class PayCheckDialogListener implements android.content.DialogInterface.OnClickListener {
	final WeShopPayActivity activity;//所属的Activity引用
	final int requestCode;//请求码
	
	/**
	 * @MethodName PayCheckDialogListener
	 * @Description 构造方法
	 * @param activity 所属的Activity
	 * @param requestCode 所携带的请求码
	 */
	public PayCheckDialogListener(WeShopPayActivity activity,int requestCode) {
		this.activity=activity;
		this.requestCode=requestCode;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Thread t=new Thread(new PayCheckTask(this,dialog));
		t.start();
	}
	
}
