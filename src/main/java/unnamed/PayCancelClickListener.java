package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.WeShopPayActivity;

/**
 * @class PayCancelClickListener
 * @deskription 取消支付按钮监听器类
 */
public final class PayCancelClickListener implements View.OnClickListener {
	final WeShopPayActivity activity;//所属的Activity对象引用
	
	/**
	 * @MethodName PayCancelClickListener
	 * @Description 构造方法
	 * @param activity 所属的Activity对象
	 */
	public PayCancelClickListener(WeShopPayActivity activity) {
		this.activity=activity;
	}

	/**
	 * Asks for confirmation first; only the yes button cancels. No passes a null listener, so it
	 * just closes the dialog.
	 */
	public final void onClick(View v) {
		 new AlertDialog.Builder(activity)
		  .setIcon(R.drawable.ico_warning)
		  .setTitle(R.string.alert_dialog_title)//title is a resource Id
		  .setMessage(R.string.alipay_cancel_confirm)//message is a resource Id
		  .setPositiveButton(R.string.alert_dialog_yes,//text is a resource Id
				new PayCancelConfirmListener(this))//细节参见类的定义
		  .setNegativeButton(R.string.alert_dialog_no, //text is a resource Id
				  null)
		  .show();//显示对话框
	}

}
