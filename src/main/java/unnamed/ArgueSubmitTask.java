package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.WeShopArgueActivity;

import java.net.URLEncoder;

/**
 * @class ArgueSubmitTask
 * @deskription 订单申诉提交后处理任务
 */
final class ArgueSubmitTask implements Runnable {
	private ArgueSubmitClickListener submitter;//所属的监听类对象
	
	/**
	 * @MethodName ArgueSubmitTask
	 * @Description 构造方法
	 * @param submitter 所属的监听类引用
	 */
	ArgueSubmitTask(ArgueSubmitClickListener submitter) {
		this.submitter=submitter;
	}

	/**
	 * Runs off the UI thread. Builds the URL from the order's query parameters, the message and
	 * the auth parameters, then reads StatusInfo from the reply.
	 */
	public final void run() {
		try{
			String url;
			url=ServerConfig.getServerUrl(submitter.activity, "");
			url+="/weshop/order/WsOrderArgue."+ServerConfig.extension+"?";//拼接URL链接
			url+=WeShopArgueActivity.getOrder(submitter.activity).actionParam;
			String msg=WeShopArgueActivity.getMessageInput(submitter.activity).getText().toString();//获取申诉交流消息
			// URL-encoded because typed text may contain & or =.
			url+="&msg="+URLEncoder.encode(msg);//设置交流信息内容
			url+=ServerConfig.getCommonParams(submitter.activity);//设置验证信息
			StatusResponse status=new StatusResponse(new org.json.JSONObject(HttpClient.request(submitter.activity, url, 
					0, true, false)).getJSONObject("StatusInfo"));//封装返回数据
			WeShopArgueActivity.getProgressDialog(submitter.activity).dismiss();//取消显示的进度对话框
			// On failure the server's message is toasted on the UI thread. On success the screen
			// finishes with result 60235.
			if(status.success==false) {//若申诉失败
				final String message = status.message;
				// Toast只能在UI线程中显示
				submitter.activity.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(submitter.activity, message, Toast.LENGTH_SHORT).show();//显示错误信息
					}
				});
			} else {
				submitter.activity.setResult(60235);//设置返回状态
				submitter.activity.finish();//返回上一层
			}
		}catch (Exception e) {
			e.printStackTrace();
			WeShopArgueActivity.getProgressDialog(submitter.activity).dismiss();//取消显示的进度对话框
			// A failed request or an unreadable reply is told on the UI thread.
			submitter.activity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(submitter.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

}
