/*
 * Async payment starter. On a worker thread it requests payment info for the action item and pay
 * type, and stores the parsed PayResponse on the payment list screen. On the main thread it then
 * hands that info to a payment channel: type 1 goes to MobilePayer, type 2 goes to
 * UnionPayLauncher. A false result or any other type does nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.ralrotra.client3063901.PaylistActivity;
import cn.ralrotra.client3063901.R;

/**
 * 立即支付异步任务
 * 
 */
public final class PayTask2 extends AsyncTask<Object, Object, Boolean> {

	// ======================================== fields -->
	// 守护对象
	final PaylistActivity activity;

	// 活动项目信息
	private ActionItem actionItem;

	// 环境
	private Context context;

	// 支付类型
	private int payType;

	// ======================================== <-- fields
	// ======================================== methods -->
	/**
	 * 构造器
	 * 
	 * @param activity
	 * @param actionItem
	 * @param context
	 * @param payType
	 */
	public PayTask2(PaylistActivity activity, ActionItem actionItem,
			Context context, int payType) {
		super();
		this.activity = activity;
		this.actionItem = actionItem;
		this.context = context;
		this.payType = payType;
	}

	@Override
	protected final Boolean doInBackground(Object... params) {
		return sendPayRequest();
	}

	@Override
	protected final void onPostExecute(Boolean result) {
		if (result) {
			try {
				switch (payType) {
				// The 1 passed to pay matches the message code PayResultHandler handles. When pay
				// returns true, the current dialog is replaced by a paying progress dialog stored
				// on the screen.
				case 1:
					if (new MobilePayer().pay(PaylistActivity.getPayResponse(activity).payInfo,
							PaylistActivity.getHandler(activity),
							1,
							this.activity)) {
						this.activity.dismissDialog();
						PaylistActivity.setLoadingDialog(activity, ApiClient.showProgressDialog(this.activity, null,
								this.activity.getString(R.string.paying),
								false));
					}
					break;

				case 2:
					this.activity.dismissDialog();

					final String tn = PaylistActivity.getPayResponse(activity).payInfo;

					// A non-zero return from startPay opens a confirm dialog. Its yes button uses
					// UpgradeConfirmListener and its no button uses DismissDialogListener.
					if (UnionPayLauncher.startPay(this.activity, null, null, tn, "00") != 0) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								activity);
						builder.setIcon(R.drawable.no_nullpicture_icon)
								.setTitle(R.string.dialog_title)
								.setMessage(R.string.pay_confirm)
								.setPositiveButton(R.string.pay_confirm_yes,
										new UpgradeConfirmListener(activity))
								.setNegativeButton(R.string.pay_confirm_no,
										new DismissDialogListener(activity));
						// 点亮对话框
						builder.create().show();
					}
					break;
				}
			} catch (Exception e) {
				// An exception from either channel is reported with the connection failure toast.
				Toast.makeText(this.activity, R.string.reg_connect_fail,
						Toast.LENGTH_SHORT).show();
			}
		}
		super.onPostExecute(result);
	}

	/**
	 * 发送支付请求
	 * 
	 * @return 是否成功
	 */
	private Boolean sendPayRequest() {
		boolean isSuccess = false;

		// actionParam is appended right after the ZID value with no separator, so any separator
		// has to come from actionParam itself. The request passes cacheTime and a flag that is
		// true only when cacheTime is zero or more; for example, 300 gives true and -1 gives
		// false.
		try {
			// 拼接请求地址
			String url = new StringBuilder(ServerConfig.getServerUrl(context, actionItem.serverType))
					.append("/pay/PayGet.").append(ServerConfig.extension)
					.append("?ActionID=").append(actionItem.actionId)
					.append("&SourceID=").append(actionItem.sourceId).append("&ZID=")
					.append(actionItem.zid).append(actionItem.actionParam).append("&PayType=")
					.append(payType).append("&UIControl=")
					.append(actionItem.uiControl).append(ServerConfig.getCommonParams(context))
					.toString();

			// 格式化信息
			PaylistActivity.setPayResponse(activity, new PayResponse(HttpClient.request(
					context, url, actionItem.cacheTime, actionItem.cacheTime >= 0, false)));

			// The response is stored on the screen even when its status fails. Only the success
			// flag decides the Boolean that onPostExecute checks.
			if (PaylistActivity.getPayResponse(this.activity).status.success) {
				isSuccess = true;
			} else {
				isSuccess = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			isSuccess = false;
		}

		return isSuccess;
	}

	// ======================================== <-- methods
}
