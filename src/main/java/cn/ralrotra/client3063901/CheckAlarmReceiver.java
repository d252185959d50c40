/*
 * Receives the repeating alarm that CheckNewService schedules and starts a NetworkCheckThread to
 * do the actual check. It goes on only when background notifications are enabled, the AppID extra
 * names this app, the device has a usable connection and the current hour is inside the user's
 * start and end hours. A failed AppID, network or hour condition is logged, and the broadcast is
 * then dropped.
 */
package cn.ralrotra.client3063901;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ApiClient;
import unnamed.NetworkCheckThread;

public class CheckAlarmReceiver extends BroadcastReceiver {
	public static int checkCount = 0;
	public NotificationManager notificationManager;
	private Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Kept in a field so the network checks below can use it.
		this.context= context;
		ApiClient.logTagged("CheckNewService", "CheckAlarmReceiver:onReceive");
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		SharedPreferences preferences = context.getSharedPreferences(
				"cn.ralrotra.client3063901_preferences", Context.MODE_PRIVATE);
		
		if(preferences.getBoolean("bgnotification", context.getString(R.string.bgnotification).equals("1"))){
			// Any exception here, such as an intent with no extras, ends the broadcast without a
			// check.
			try{
				String appid=intent.getExtras().getString("AppID");
				if(appid==null){
					ApiClient.logTagged("CheckNewService", "CheckAlarmReceiver:Extras:AppID:null");
					return;
				}
				// Only alarms tagged with this app's id, as CheckNewService sets it, go any
				// further.
				if(appid!=null&&!appid.equals("cn.ralrotra.client3063901")){
					ApiClient.logTagged("CheckNewService", "CheckAlarmReceiver:Extras:AppID:"+appid);
					return;
				}
			}catch(Exception e){
				return;
			}
			
			int starttime = Integer.parseInt(preferences.getString(
					"starttime", "7"));
			int endtime = Integer.parseInt(preferences.getString(
					"endtime", "20"));
			ApiClient.logTagged("CheckNewService", "starttime:"+starttime+",endtime"+endtime);
			SimpleDateFormat formatter = new SimpleDateFormat("HH");
			Date curDate = new Date(System.currentTimeMillis());
			// The same hour rule as the push path applies, inclusive at both ends: with the
			// defaults 7 and 20, checks run from 07:00 through 20:59.
			int curtime = Integer.parseInt(formatter.format(curDate));
			
			// 检测网络是否可用（WIFI，或非漫游的移动网络）
			ConnectivityManager cm = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Used only to tell whether a mobile connection is roaming.
			TelephonyManager tManager = (TelephonyManager)this.context.getSystemService(Context.TELEPHONY_SERVICE);
	    	NetworkInfo activeNet = cm.getActiveNetworkInfo();
	    	boolean isConnectInternet=false;
	    	// This needs an active network and the background data setting turned on. A Wi-Fi link
	    	// counts when it is connected; a mobile link counts only when its subtype is known
	    	// (above zero) and the phone is not roaming.
	    	if(activeNet!=null&&cm.getBackgroundDataSetting()){
				int nType = activeNet.getType();
	    		int nSubType = activeNet.getSubtype();
	    		if(nType == ConnectivityManager.TYPE_WIFI){
	    			isConnectInternet = activeNet.isConnected()?true:false;
	    		}else if(nType == ConnectivityManager.TYPE_MOBILE && nSubType>0 && !tManager.isNetworkRoaming()){
	    			isConnectInternet = activeNet.isConnected()?true:false;
	    		}
	    	}
			if (!isConnectInternet) {							
				ApiClient.logTagged("CheckNewService", "Network not connect");
			}else{
				//检测当前小时是否在允许的范围内
				if(curtime>=starttime&&curtime<=endtime){
					
					// The check runs on its own thread and is handed both this receiver and the
					// context.
					new NetworkCheckThread(this,context).start();
					
				}else{
					ApiClient.logTagged("CheckNewService", "Time error");
				}
			}
		}
	}
}
