/*
 * Checks in the background whether an order is paid. It builds a WsOrderPayCheck URL from the
 * activity's TID, TIDs and common parameters and requests it. It then posts PayCheckFailTask or
 * PayCheckSuccessTask to the activity's handler, so the dialog and screen changes run there and
 * not on this thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3063901.WeShopPayActivity;

final class PayCheckTask implements Runnable {
	final PayCheckDialogListener listener;
	final DialogInterface dialog;
	
	/**
	 * @MethodName PayCheckTask
	 * @Description 构造方法
	 * @param listener 所属的监听器类对象
	 * @param dialog 所属的对话框对象
	 */
	PayCheckTask(PayCheckDialogListener listener,DialogInterface dialog) {
		this.listener=listener;
		this.dialog=dialog;
	}

	public final void run() {
		try {
			long tid = WeShopPayActivity.getTid(this.listener.activity);//订单ID值
			String tids = WeShopPayActivity.getTids(this.listener.activity);//订单ID列表
			String url = ServerConfig.getServerUrl(listener.activity, "");
			url += "/weshop/order/WsOrderPayCheck." + ServerConfig.extension + "?TID=" + tid;
			url += "&TIDs=" + tids;
			url += ServerConfig.getCommonParams(listener.activity);
			PayCheckResponse result = new PayCheckResponse(HttpClient.request(listener.activity, url, 0, true, false));
			// A failed status and an unpaid order both take the fail path. Only a successful
			// status with paid true reaches PayCheckSuccessTask.
			if (result.status.success == false || result.paid == false) {
				WeShopPayActivity.getHandler(this.listener.activity).post(new PayCheckFailTask(this));
			} else {
				WeShopPayActivity.getHandler(this.listener.activity).post(new PayCheckSuccessTask(this));
			}
		} catch (Exception e) {
			// If the request or parsing throws, neither task is posted, so the dialog stays as it
			// is.
			e.printStackTrace();
		}
	}
}
