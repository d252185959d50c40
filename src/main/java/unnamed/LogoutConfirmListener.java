/*
 * Runs when the logout dialog is confirmed. It clears the in-memory login string and blanks
 * loginstr, username and password in the private login preferences. It then clears TSID and sets
 * haveSend to false in the app's default preferences through PrefsHelper. Last, it sets result 1
 * and finishes the activity.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * @class LogoutConfirmListener
 * @deskription 注销按钮监听器类：无法从外部实例化
 */
final class LogoutConfirmListener implements
  android.content.DialogInterface.OnClickListener
{
  private LoginPromptClickListener prompt;

   LogoutConfirmListener(LoginPromptClickListener prompt)
  {
    this.prompt = prompt;
  }

  public final void onClick(DialogInterface dialoginterface, int w)
  {
    ServerConfig.loginString = "";
    SharedPreferences.Editor prefs = this.prompt.holder.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
    prefs.putString("loginstr", "");
    prefs.putString("username", "");
    prefs.putString("password", "");
    // commit writes the blanked credentials synchronously, so they are stored before the activity
    // finishes.
    prefs.commit();//提交更改
    this.prompt.holder.activity.setResult(1);
    Context ctx=this.prompt.holder.activity.getBaseContext();
    SharedPreferences sp=ctx.getSharedPreferences("cn.ralrotra.client3063901_preferences", Context.MODE_PRIVATE);
    PrefsHelper p=new PrefsHelper(sp);
    p.putString("TSID", "");//清除TSID
    p.putBoolean("haveSend", false);
    this.prompt.holder.activity.finish();
 }
}
