/*
 * Runs on the payment activity's handler after a payment check succeeds. It dismisses the dialog,
 * sets result 1 and finishes the payment activity. It then starts BaseActivity with buyok true,
 * the seller UID, an ActionItem of type 200003, and the listener's requestCode as ResultCode.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3063901.BaseActivity;
import cn.ralrotra.client3063901.WeShopPayActivity;

final class PayCheckSuccessTask implements Runnable {
	private PayCheckTask task;
	
	/**
	 * @MethodName PayCheckSuccessTask
	 * @Description 构造方法
	 * @param task 父任务的引用
	 */
	PayCheckSuccessTask(PayCheckTask task) {
		this.task=task;
	}

	public final void run() {
		task.dialog.dismiss();
		task.listener.activity.setResult(1);//设置返回状态
		task.listener.activity.finish();//结束当前的Activity
		Intent ip=new Intent(task.listener.activity.getBaseContext(),BaseActivity.class);
		ActionItem ai=new ActionItem();//行为对话框对象
		ai.actionType=200003;
		ip.putExtra("buyok", true);//订单支付状态
		ip.putExtra("toUID", WeShopPayActivity.getSellerUid(task.listener.activity));//商家UID
		ip.putExtra("ActionItem", ai);//行为项目
		ip.putExtra("ResultCode", task.listener.requestCode);//结果码
		task.listener.activity.startActivityForResult(ip, 60234);//显示之后的页面
	}

}
