package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3063901.RegActivity;

final class RegSubmitListener implements View.OnClickListener {
	final RegFormView form;

	RegSubmitListener(RegFormView pForm, RegActivity pActivity, EditText pEditText2, EditText pEditText3,
			EditText pEditText4, EditText pEditText5) {
		form = pForm;
		userName = pEditText2;
		password = pEditText3;
		confirmPassword = pEditText4;
		phone = pEditText5;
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
		if ((name == null) || (pwd == null) || (name.equals("")) || (pwd.equals("")))
			return;
		new Thread(new RegisterTask(this, name, pwd, confirmPwd, phoneNumber)).start();
	}
}
