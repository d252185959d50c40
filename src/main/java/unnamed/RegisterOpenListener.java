/*
 * Handles the register button of the login prompt dialog. It opens RegActivity with isExtends set
 * to true and finishes the current activity, so the registration screen replaces this one.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3063901.RegActivity;

/**
 * @class RegisterOpenListener
 * @deskription 注册按钮监听器类：无法从外部实例化
 */
final class RegisterOpenListener implements
  android.content.DialogInterface.OnClickListener
{
  private LoginPromptClickListener prompt;
  RegisterOpenListener(LoginPromptClickListener prompt) {
	  this.prompt=prompt;
  }
  public final void onClick(DialogInterface dialoginterface, int w) {
    Intent ip = new Intent();
    // The holder's activity serves both as the launch context and as the screen that is then
    // closed.
    ip.setClass(this.prompt.holder.activity, RegActivity.class);
    ip.putExtra("isExtends", true);
    this.prompt.holder.activity.startActivity(ip);
    this.prompt.holder.activity.finish();
  }
}
