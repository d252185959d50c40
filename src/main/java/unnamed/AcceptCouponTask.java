/*
 * Tells the server, off the UI thread, that the coupon log entry given by logId is accepted. It
 * builds the request URL from the server base, a fixed path, logId and the common parameters. If
 * the StatusInfo object in the JSON reply reports success, it sends message code 1 to the
 * activity's handler.
 */
package unnamed;

import org.json.JSONObject;
import android.content.Context;
import android.os.Message;

import cn.ralrotra.client3063901.MyCouponActivity;

public final class AcceptCouponTask implements Runnable {

	private MyCouponActivity activity;
	private int logId;
	
	public AcceptCouponTask(MyCouponActivity activity, int logId) {
		this.activity = activity;
		this.logId = logId;
	}
	
	@Override
	public void run() {
		try {
			Context context = MyCouponActivity.getContext(activity);
			String url = ServerConfig.getServerUrl(context, "");
			// The path goes after the base URL, and logId is the first query parameter, ahead of
			// the common ones.
			url += "/weshop/coupon/WsAcceptCoupon.json";
			url += "?logId=" + logId + ServerConfig.getCommonParams(context);
			
			/* 请求 HTTP 服务器内容，获取返回码 */
			StatusResponse response = new StatusResponse(
				new JSONObject(HttpClient.request(context, url, 0, true, false)).getJSONObject("StatusInfo"));
			
			// Only a success status sends a message. A failed status, unparsable JSON or a missing
			// StatusInfo object (which throws) leaves the activity untouched, apart from a printed
			// stack trace.
			if (response.success) {
				Message message = new Message();
				message.what = 1;

				MyCouponActivity.getHandler(activity).sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
