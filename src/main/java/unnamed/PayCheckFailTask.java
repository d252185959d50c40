package unnamed;

/**
 * The server has no payment of the orders yet: the user is told, and may pay again.
 */
final class PayCheckFailTask implements Runnable {
	private PayCheckTask task;

	PayCheckFailTask(PayCheckTask task) {
		this.task = task;
	}

	public final void run() {
		// The task's dialog is dismissed before the unpaid message is shown in its place.
		task.dialog.dismiss();
		HtmlModeController.showMessage(task.listener.activity, task.listener.activity.getString(cn.ralrotra.client3063901.R.string.pay_check_unpaid), null);
	}
}
