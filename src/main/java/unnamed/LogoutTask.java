/*
 * Worker-thread body that sends the logout request and reads the StatusInfo object from the JSON
 * reply. Depending on its success flag, it posts LogoutSuccessRunnable or LogoutFailureRunnable to
 * the options screen's handler.
 */
package unnamed;

import org.json.JSONObject;

import cn.ralrotra.client3063901.OptionListActivity;

/**
 * 注销任务
 * 
 */
final class LogoutTask implements Runnable {

	// ======================================== fields -->
	/**
	 * 守护对象
	 */
	final LogoutClickListener holder;

	// ======================================== <-- fields
	// ======================================== methods -->
	LogoutTask(LogoutClickListener holder) {
		this.holder = holder;
	}

	public final void run() {
		try {
			OptionListActivity activity = holder.holder.holder.activity;
			// 发送请求
			String url = new StringBuilder(ServerConfig.getServerUrl(activity, ""))
					.append("/weshop/login/WsUserLogout.")
					.append(ServerConfig.extension).append("?")
					.append(ServerConfig.getCommonParams(activity)).toString();

			// The reply must be a JSON object with a StatusInfo member; a parse error lands in the
			// catch below.
			StatusResponse response = new StatusResponse(new JSONObject(HttpClient.request(
					activity, url, 0, true, false)).getJSONObject("StatusInfo"));

			if (response.success) {
				holder.holder.holder.activity.handler
						.post(new LogoutSuccessRunnable(this));
			} else {
				holder.holder.holder.activity.handler
						.post(new LogoutFailureRunnable(this));
			}
		} catch (Exception e) {
			// An exception is only logged, and neither runnable is posted.
			e.printStackTrace();
		}
	}

	// ======================================== <-- methods
}
