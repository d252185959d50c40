package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.WeShopArgueActivity;

/**
 * @class ArgueCloseClickListener
 * @deskription 申诉窗口关闭按钮监听器类
 */
public final class ArgueCloseClickListener implements View.OnClickListener {
	private WeShopArgueActivity activity;   //所属的类对象引用
	
	/**
	 * @MethodName ArgueCloseClickListener
	 * @Description 构造方法
	 * @param activity 所属的对象引用
	 */
	public ArgueCloseClickListener(WeShopArgueActivity activity) {
		this.activity=activity;
	}

	/**
	 * Closes the appeal screen without submitting anything and without setting a result.
	 */
	public final void onClick(View v) {
		this.activity.finish();
	}

}
