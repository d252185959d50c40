/*
 * Startup job that restores the saved login string and then waits on main's latch before finishing
 * login. With no login string it posts StartupHandler, or AutoRegisterHandler when init_uid is
 * set. With a login string it prepares the session and counts the latch down itself. Any exception
 * ends the loading state and posts LoadErrorHandler.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.main;

public final class StartupMonitor
  implements Runnable
{
  final main activity;

  public StartupMonitor(main mainActivity)
  {
    this.activity = mainActivity;
  }

  public final void run()
  {
    try
    {
      ApiClient.logTagged("ZhuiDebug", "StartUpMonitor:ReadyLoadContent_First");
      main.getHandler().post(new StartupPostTask(this));
      SharedPreferences sharedPreferences = this.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
      main.setPrefs(this.activity, new PrefsHelper(sharedPreferences));
      String loginStr = main.getPrefs(this.activity).getString("loginstr");
      ServerConfig.loginString = loginStr;
      // The last inner branch runs only when a login string exists and main.registered is already
      // true; the outer else covers a login string without that flag and sets it.
      if ((loginStr.equals("")) || (main.registered))
      {
    	  if((loginStr.equals("")) && this.activity.getString(R.string.init_uid).equals(""))
    	  {
              ApiClient.log("no reg,no reg");
              main.getHandler().post(new StartupHandler(this));
    	  }
    	  else if((loginStr.equals("")) && (!this.activity.getString(R.string.init_uid).equals("")))
    	  {
              ApiClient.log("no reg,auto reg");
              main.getHandler().post(new AutoRegisterHandler(this));
    	  }
    	  else
    	  {
              ApiClient.log("has login");
              ServerConfig.loginString = loginStr;
        	  main.prepareSession(this.activity);
        	  main.getLatch().countDown();
              ApiClient.logTagged("ZhuiDebug", "latch.countDown()");
    	  }
      }
      else
      {
        ApiClient.log("has reg");
        main.registered = true;
        ServerConfig.loginString = loginStr;
        main.prepareSession(this.activity);
        main.getLatch().countDown();
        ApiClient.logTagged("ZhuiDebug", "latch.countDown()");
      }
      ApiClient.logTagged("ZhuiDebug", "latch.await()");
      // Blocks until the latch reaches zero; in the two handler branches this method does not
      // count it down itself.
      main.getLatch().await();
      String userName = sharedPreferences.getString("username", "");
      ApiClient.logTagged("ZhuiDebug", "username = " + userName);
      // Rereads ServerConfig.loginString rather than loginStr, so a value set while waiting
      // decides whether onLoggedIn runs.
      if (!ServerConfig.loginString.equals(""))
        main.onLoggedIn(this.activity);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      main.setLoading(this.activity, false);
      main.getHandler().post(new LoadErrorHandler(this, localException));
      return;
    }
    ApiClient.logTagged("ZhuiDebug", "StartUpMonitor:ContentLoad_End");
  }
}
