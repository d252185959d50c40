package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.WeShopArgueActivity;

/**
 * @class ArgueSubmitClickListener
 * @deskription 订单申诉的提交按钮的监听器类
 */
public final class ArgueSubmitClickListener implements View.OnClickListener {
	final WeShopArgueActivity activity;//所属的Activity对象
	
	/**
	 * @MethodName ArgueSubmitClickListener
	 * @Description 构造方法
	 * @param activity 所属的Activity的引用
	 */
	public ArgueSubmitClickListener(WeShopArgueActivity activity) {
		this.activity=activity;
	}

	/**
	 * The progress dialog is shown on the UI thread first. The network request then runs on a new
	 * background thread.
	 */
	public final void onClick(View v) {
		WeShopArgueActivity.getProgressDialog(this.activity).show();//显示进度对话框
		(new Thread(new ArgueSubmitTask(this))).start();//执行后台服务
	}
	
}
