/*
 * Holds the change-password form's layout and its old and new password fields. On click it starts
 * a new thread running ChangePasswordTask, which reads those fields itself, so the network request
 * stays off the UI thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3063901.ChangePasswordActivity;

final class ChangePasswordClickListener implements View.OnClickListener {
	final ChangePasswordLayout layout;
	final EditText oldPasswordInput;
	final EditText newPasswordInput;

	ChangePasswordClickListener(ChangePasswordLayout layout, ChangePasswordActivity activity, EditText oldPasswordInput, EditText newPasswordInput) {
		super();
		this.layout = layout;
		this.oldPasswordInput = oldPasswordInput;
		this.newPasswordInput = newPasswordInput;
	}

	@Override
	public final void onClick(View v) {
		(new Thread(new ChangePasswordTask(this))).start();
	}
}
