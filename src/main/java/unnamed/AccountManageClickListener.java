/*
 * Dialog button listener that opens ManageAccountActivity from the activity it reaches through its
 * OptionItemClickListenerE holder, passing a boolean extra along with the intent.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3063901.ManageAccountActivity;

/**
 * 账号管理单击事件监听器
 * 
 */
final class AccountManageClickListener implements
		DialogInterface.OnClickListener {

	// ======================================== fields -->
	/**
	 * 守护对象
	 */
	private OptionItemClickListenerE holder;

	// ======================================== <-- fields
	// ======================================== methods -->
	AccountManageClickListener(OptionItemClickListenerE holder) {
		this.holder = holder;
	}

	/**
	 * The which value is not checked, so every dialog button bound to this listener opens the same
	 * account screen with isExtends set to true.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(this.holder.holder.activity,
				ManageAccountActivity.class);
		intent.putExtra("isExtends", true);
		this.holder.holder.activity.startActivity(intent);
	}

	// ======================================== <-- methods
}
