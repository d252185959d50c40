/*
 * Worker-thread update check for the options screen that requests update info and posts one of
 * three runnables to the screen's handler. On success it posts UpdateAvailableRunnable with a
 * prepared message and the download URL. When the status fails it posts UpdateUnavailableRunnable
 * with the response. It posts UpdateErrorRunnable with any exception thrown along the way.
 */
package unnamed;

import cn.ralrotra.client3063901.OptionListActivity;
import cn.ralrotra.client3063901.R;

/**
 * 检查最新版本任务
 * 
 */
final class UpdateCheckTask implements Runnable {

	// ======================================== fields -->
	/**
	 * 守护对象
	 */
	final OptionItemClickListenerC holder;

	// ======================================== <-- fields
	// ======================================== methods -->
	UpdateCheckTask(OptionItemClickListenerC holder) {
		this.holder = holder;
	}

	public final void run() {
		try {
			OptionListActivity activity = holder.holder.activity;
			// 发送请求
			String url = new StringBuilder(ServerConfig.getServerUrl(activity, ""))
					.append("/utility/Update.").append(ServerConfig.extension)
					.append("?").append(ServerConfig.getCommonParams(activity))
					.toString();

			// The last request argument is true here, unlike the other requests in these files.
			UpdateResponse response = new UpdateResponse(HttpClient.request(
					activity, url, 0, true, true));

			if (response.status.success) {
				// The message has three lines: the update label with the version resource text,
				// then the name label with the response name, then the size label with the
				// response size. Each label is followed by a full-width colon.
				final String message = new StringBuilder(holder.holder.activity
						.getString(R.string.e_update))
						.append("：")
						.append(holder.holder.activity
								.getString(R.string.version))
						.append("\n")
						.append(holder.holder.activity.getString(R.string.name))
						.append("：").append(response.name).append("\n")
						.append(holder.holder.activity.getString(R.string.size))
						.append("：").append(response.size).toString();
				final String apkUrl = response.apkUrl;

				holder.holder.activity.handler.post(new UpdateAvailableRunnable(
				/**
				 * 更新可用任务
				 * 
				 */
				this, message, apkUrl));

			} else {
				holder.holder.activity.handler.post(new UpdateUnavailableRunnable(
				/**
				 * 更新不可用任务
				 * 
				 */
				this, response));
			}
		} catch (Exception e) {
			holder.holder.activity.handler.post(new UpdateErrorRunnable(
			/**
			 * 更新错误任务
			 * 
			 */
			this, e));
		}
	}

	// ======================================== <-- methods
}
