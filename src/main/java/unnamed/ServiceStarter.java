/*
 * Binds the push token with the server when needed, then starts the push service that matches the
 * push_type string. The token is sent only for the socket type, and only when it was never sent or
 * differs from the saved TSID. A successful reply saves both values, so later runs skip the
 * request. Any exception resets the saved state, so the next run tries to bind again.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client3063901.CheckNewService;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.main;
import cn.ralrotra.push.TuisongService;

public final class ServiceStarter
  implements Runnable
{
  private Context context;

  public ServiceStarter(Context context)
  {
    this.context = context;
  }

  public final void run()
  {
	  try{
	          ApiClient.log("mSPUtil.getBoolean(haveSend) = " + main.getSettings().getBoolean("haveSend"));
	          ApiClient.log("mSPUtil.getString(TSID) = " + main.getSettings().getString("TSID"));
	          ApiClient.log("TSID = " + main.pushToken);
	          // This outer if has no braces, so it guards only the socket check below; the service
	          // start steps run every time.
	          if ((!main.getSettings().getBoolean("haveSend")) || (!main.getSettings().getString("TSID").equals(main.pushToken)))
	        	  if(context.getString(R.string.push_type).equals("socket"))
	        	  {
		              ApiClient.log("sendToken");
		              String token = main.pushToken;
		              String url = ServerConfig.getServerUrl(this.context, "") + "/apns/Bind." + ServerConfig.extension + "?TOKEN=" + token + ServerConfig.getCommonParams(this.context);
		              String answer = HttpClient.request(this.context, url, 0, false,true);
		              ApiResponse response = new ApiResponse(answer);
		              // Saved only when the server reports the token bound.
		              if (response.status.success)
		              {
		                  main.getSettings().putString("TSID", main.pushToken);
		                  main.getSettings().putBoolean("haveSend", true);
		              }
		              ApiClient.log("saveToken");
	        	  }
	          ApiClient.log("startService");
	          if(context.getString(R.string.push_type).equals("http") && !main.isServiceRunning(this.context, "cn.ralrotra.client3063901.CheckNewService"))
	        	  this.context.startService(new Intent(this.context, CheckNewService.class));
	          // Each service is started only if it is not already running, checked by its class
	          // name.
	          if(context.getString(R.string.push_type).equals("socket") && !main.isServiceRunning(this.context, "cn.ralrotra.push.TuisongService"))
	        	  this.context.startService(new Intent(this.context, TuisongService.class));
	          ApiClient.log("startServiceOK");
    }catch(Exception e)
    {
    	e.printStackTrace();
        main.getSettings().putString("TSID", "");
        main.getSettings().putBoolean("haveSend", false);
    }
  }
}
