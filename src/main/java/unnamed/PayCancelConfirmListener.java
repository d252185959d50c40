/*
 * Handles the confirm button of the cancel-payment dialog. It sets result 1, then starts
 * BaseActivity for a result with buyok false, the seller UID and an ActionItem of type 200003, and
 * finishes the payment screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.WeShopPayActivity;

/**
 * @class PayCancelConfirmListener
 * @deskription 确认取消事件的监听器类
 */
final class PayCancelConfirmListener implements android.content.DialogInterface.OnClickListener {
	private PayCancelClickListener cancel;//所属的取消按钮监听器类对象
	
	/**
	 * @MethodName PayCancelConfirmListener
	 * @Description 构造方法
	 * @param cancel 所属的取消按钮监听器类对象
	 */
	PayCancelConfirmListener(PayCancelClickListener cancel) {
		this.cancel=cancel;
	}

	public final void onClick(DialogInterface dialog, int which) {
		cancel.activity.setResult(1);
		Intent ip=new Intent(cancel.activity.getBaseContext(),BaseActivity.class);
		ActionItem action=new ActionItem();
		action.actionType=200003;
		ip.putExtra("buyok", false);//订单支付状态
		ip.putExtra("toUID", WeShopPayActivity.getSellerUid(cancel.activity));//商家UID
		ip.putExtra("ActionItem", action);//行为项目
		// The next screen is started before finish, so it replaces the payment activity. The same
		// request code 60234 is used on the successful payment paths.
		cancel.activity.startActivityForResult(ip, 60234);//显示之后的页面
		cancel.activity.finish();//结束本Activity
	}

}
