package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3063901.ChangePasswordActivity;

final class ChangePasswordClickListener implements View.OnClickListener {
	final ChangePasswordLayout layout;
	final EditText oldPasswordInput;
	final EditText newPasswordInput;

	ChangePasswordClickListener(ChangePasswordLayout layout0, ChangePasswordActivity activity0, EditText oldPasswordInput0, EditText newPasswordInput0) {
		super();
		layout = layout0;
		oldPasswordInput = oldPasswordInput0;
		newPasswordInput = newPasswordInput0;
	}

	@Override
	public final void onClick(View v) {
		(new Thread(new ChangePasswordTask(this))).start();
	}
}
