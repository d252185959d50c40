/*
 * On click, trims the four registration fields and runs a RegisterTask with them on a new thread.
 * An empty name or password returns silently; the confirmation and phone values are passed on
 * unchecked.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3063901.RegActivity;

final class RegSubmitListener implements View.OnClickListener {
	/**
	 * Of the constructor arguments, only the form and the four fields are kept; the activity
	 * argument is not stored.
	 */
	final RegFormView form;

	RegSubmitListener(RegFormView pForm, RegActivity pActivity, EditText pUserName, EditText pPassword,
			EditText pConfirmPassword, EditText pPhone) {
		form = pForm;
		userName = pUserName;
		password = pPassword;
		confirmPassword = pConfirmPassword;
		phone = pPhone;
	}

	private EditText	userName;
	private EditText	password;
	private EditText	confirmPassword;
	private EditText	phone;

	public final void onClick(View paramView) {
		String name = this.userName.getText().toString().trim();
		String pwd = this.password.getText().toString().trim();
		String confirmPwd = this.confirmPassword.getText().toString().trim();
		String phoneNumber = this.phone.getText().toString().trim();
		// A name or password made only of spaces counts as empty once trimmed.
		if ((name == null) || (pwd == null) || (name.equals("")) || (pwd.equals("")))
			return;
		new Thread(new RegisterTask(this, name, pwd, confirmPwd, phoneNumber)).start();
	}
}
