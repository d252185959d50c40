package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.UserInfoActivity;

/**
 * @class LoginPromptClickListener
 * @deskription 提示用户注销并重新登录的按钮监听器类
 */
final class LoginPromptClickListener implements View.OnClickListener {
	final UserInfoHolder holder;
	private String username = "";   //当前登录的用户名
	/**
	 * @MethodName LoginPromptClickListener
	 * @Description 构造方法
	 * @param holder 所属的对象引用
	 * @param activity 所属的Activity的引用
	 * @param username 当前登录的用户名
	 */
	LoginPromptClickListener(UserInfoHolder holder,UserInfoActivity activity,String username) {
		// The activity argument is not kept; the dialogs use holder.activity instead.
		this.holder=holder;
		this.username = username;
	}

	public final void onClick(View v) {
		// A non-empty username means a user is logged in, so logout is offered. An empty one
		// offers login, register or cancel. The username must not be null.
		if(username.equals("")==false) {
			new AlertDialog.Builder(holder.activity)
			.setIcon(R.drawable.ico_warning)
			.setTitle(R.string.alert_dialog_title)//title is a resource Id
			.setMessage(R.string.lg_re_prompt)//message is a resource Id
			.setPositiveButton(R.string.alert_dialog_yes,//text is a resource Id
					new LogoutConfirmListener(this))
					.setNegativeButton(R.string.alert_dialog_no, //text is a resource Id
							new CancelDialogListener(this))//细节参见类的定义
					.show();//显示对话框
		} else {
		final String prompt = this.holder.activity.getString(R.string.lg_re_prompt1);
		new AlertDialog.Builder(this.holder.activity)
		.setIcon(R.drawable.ico_warning)
		.setTitle(R.string.alert_dialog_title)
		.setMessage(prompt)
		.setPositiveButton(R.string.userinfo_login_prompt, //登录按钮
		   new LoginOpenListener(this))
		.setNeutralButton(R.string.userinfo_reg_prompt,//注册按钮
		   new RegisterOpenListener(this))
		.setNegativeButton(R.string.register_prompt_cancel, //取消按钮
		   new CancelDialogListenerTwo(this))
		.show();//显示对话框
		}
	}
}
