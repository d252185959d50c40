/*
 * Handles the login button of the dialog that LoginPromptClickListener builds when no username is
 * set. It opens LoginActivity with the boolean extra isExtends set to true and then finishes the
 * current activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3063901.LoginActivity;

/**
 * @class LoginOpenListener
 * @deskription 登录按钮监听器类
 */
final class  LoginOpenListener implements
  android.content.DialogInterface.OnClickListener
{
  private LoginPromptClickListener prompt;

  LoginOpenListener(LoginPromptClickListener prompt) {
    this.prompt = prompt;
  }
  
  public final void onClick(DialogInterface dialoginterface, int w) {
    Intent i = new Intent();
    i.setClass(prompt.holder.activity, LoginActivity.class);
    i.putExtra("isExtends", true);
    this.prompt.holder.activity.startActivity(i);//开始Activity
    // Finishing right after startActivity leaves LoginActivity in place of this screen.
    this.prompt.holder.activity.finish();//结束Activity
  }
  
}
