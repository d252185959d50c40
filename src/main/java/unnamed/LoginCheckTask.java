/*
 * Checks in the background whether the user is logged in on the server. If so, it copies status,
 * user name and password into MyApplication globals. doInBackground requests the check URL, and
 * onPostExecute then applies the result or shows a connection error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import cn.ralrotra.client3063901.MyApplication;
import cn.ralrotra.client3063901.R;

/**
 * 登陆检测 异步任务
 */
public final class LoginCheckTask extends AsyncTask {
	
	/**
	 * 上下文
	 */
	private Context context;	
	/**
	 * 登陆结果
	 */
	private LoginResult result;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public LoginCheckTask(Context context) {
		this.context = context;
	}

	protected Object doInBackground(Object... params) {
		return checkLogin();
	}
	/***
	 * 检测登陆
	 */
	private LoginResult checkLogin() {
		// Any exception, whether in building the URL, the request or the parsing, is only printed.
		// That leaves result null, which onPostExecute treats as a failed request.
		try {
			// 后段登录接口地址
			String url = ServerConfig.getServerUrl(context,"") + "/weshop/login/WsUserLoginCheck." + ServerConfig.extension + "?"
					+ ServerConfig.getCommonParams(context);
			// 返回结果
			result = new LoginResult(HttpClient.request(context, url, 0, true, false));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	@Override
	protected void onPostExecute(Object result) {
		LoginResult loginresult=(LoginResult)result;
		// Null means the request failed; context must then be an Activity for the message.
		if (loginresult != null) {
			if (loginresult.loggedIn) {// 已经登录
				// 设置全局参数
				MyApplication.loginStatus = this.result.status;
				MyApplication.userName = this.result.userName;
				MyApplication.password = this.result.password;
			}
		} else {// 请求失败
			HtmlModeController.showMessage((Activity) context, context.getString(R.string.errmsg_createconnectfail), null);
		}
		super.onPostExecute(result);
	}
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

}
