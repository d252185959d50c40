/*
 * Handles two kinds of broadcast. A push action, made from a fixed prefix plus the appid string,
 * becomes a status-bar notification when background notifications are on and the current hour is
 * inside the user's allowed window; tapping it opens AlarmAlert with the same extras. A
 * boot-completed or push-destroy broadcast restarts the background checker for a logged-in user.
 * The checker is the polling CheckNewService or the socket TuisongService, picked by the re_type
 * string. Otherwise the receiver asks the application to close all its activities.
 */
package cn.ralrotra.client3063901;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AlarmInfo;
import unnamed.ApiClient;
import unnamed.ServerConfig;

// 开机启动消息实现
public class BootReceiver extends BroadcastReceiver {
	/**
	 * Fetched on the first push this receiver instance handles and reused after that.
	 */
	private NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		ApiClient.logTagged("TuisongService", "in BootReceivce");
		ApiClient.logTagged("TuisongService",
				"android.cn.zhui.push"+context.getString(R.string.appid));
		ApiClient.logTagged("TuisongService", "intent.getAction() = " + intent.getAction());
		
		//推送接收处理
		if ( intent.getAction().equals("android.cn.zhui.push"+context.getString(R.string.appid))){

			// Only the push branch needs the notification manager, so it is looked up here and not
			// before the action check.
			if (notificationManager == null) {
				notificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
			}

			SharedPreferences preferences = context.getSharedPreferences(
					"cn.ralrotra.client3063901_preferences", Context.MODE_PRIVATE);
			
			// The hours are stored as strings and parsed here; missing values fall back to 7 and
			// 20, and a non-numeric value would make parseInt throw.
			int starttime = Integer.parseInt(preferences.getString(
					"starttime", "7"));
			int endtime = Integer.parseInt(preferences.getString(
					"endtime", "20"));
			boolean vibrate = preferences.getBoolean("vibrate", false);

			// The "HH" pattern formats the local hour as 00 to 23, so curtime is a whole hour and
			// the minutes are dropped.
			SimpleDateFormat formatter = new SimpleDateFormat("HH");
			Date curDate = new Date(System.currentTimeMillis());
			int curtime =Integer.parseInt( formatter.format(curDate));
			
			// Both ends are inclusive: with the defaults, 20:59 gives curtime 20 and passes, while
			// 21:00 gives 21 and fails.
			if(curtime>=starttime&&curtime<=endtime){
				// The default for bgnotification comes from the bgnotification resource string and
				// is true only when that string is "1".
				if (preferences.getBoolean("bgnotification", context.getString(R.string.bgnotification).equals("1"))) {
					// 收到通知
					Bundle bundle = intent.getExtras();
					// A push without extras produces no notification.
					if (bundle != null){
	
						AlarmInfo info=new AlarmInfo();
						info.scId=bundle.getInt("SCID");
						info.softId=bundle.getInt("SoftID");
						info.newLastId= bundle.getLong("NewLastID");
						info.newContent=bundle.getString("NewContent");
						info.pushType=  bundle.getInt("ZhuiType");
						info.pushId= bundle.getInt("ZhuiID");
						
						Notification notification = new Notification(
								R.drawable.icon,
								context.getString(R.string.notification_title),
								System.currentTimeMillis());
						// With vibrate on, DEFAULT_ALL adds vibration and lights to the sound;
						// otherwise only the default sound plays.
						if (vibrate) {
							notification.defaults = Notification.DEFAULT_ALL;
						} else {
							notification.defaults = Notification.DEFAULT_SOUND;
						}
						// Auto-cancel removes the notification from the status bar once it is
						// tapped.
						notification.flags |= Notification.FLAG_AUTO_CANCEL;
	
						// 点击状态栏的通知时被触发
						Intent clickIntent = new Intent(context, AlarmAlert.class);
						// Every field is copied under the key AlarmAlert reads back, so the dialog
						// shows the same content as the notification.
						Bundle clickBundle = new Bundle();
						clickBundle.putInt("SCID", info.scId);
						clickBundle.putInt("SoftID", info.softId);
						clickBundle.putLong("NewLastID", info.newLastId);
						clickBundle.putString("NewContent", info.newContent);
						clickBundle.putInt("ZhuiType", info.pushType);
						clickBundle.putInt("ZhuiID", info.pushId);
						clickIntent.putExtras(clickBundle);
						// NEW_TASK is needed to start an activity from a receiver's context;
						// CLEAR_TOP removes any activities above an existing AlarmAlert.
						clickIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_NEW_TASK);
						// newLastId, cut to an int, serves as both the request code and the
						// notification id. A push with a new id gets its own entry, while a
						// repeated id replaces the earlier notification and, through
						// FLAG_UPDATE_CURRENT, its extras.
						PendingIntent appIntent = PendingIntent.getActivity(
								context, (int) info.newLastId, clickIntent,
								PendingIntent.FLAG_UPDATE_CURRENT);
						notification.setLatestEventInfo(context,
								context.getString(R.string.app_name), info.newContent,
								appIntent);
						
						notificationManager.notify((int)info.newLastId,notification);
					}
				}
			}
		} else  if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED) || intent.getAction().equals("cn.ralrotra.push.destroy")) {
			ApiClient.logTagged("CheckNewService", "program start");
			SharedPreferences cfg = context.getSharedPreferences("cn.ralrotra.client3063901_preferences", Context.MODE_PRIVATE);
			SharedPreferences login = context.getSharedPreferences("login", Context.MODE_PRIVATE);
			// If background notifications are off or no login string was saved, the app is shut
			// down instead of starting a checker.
			if (cfg.getBoolean("bgnotification", context.getString(R.string.bgnotification).equals("1"))){
				String loginstr = login.getString("loginstr", "");
				if (!"".equals(loginstr)){
					ApiClient.logTagged("CheckNewService", "user has login");
					// Publishes the saved login string in ServerConfig before either service is
					// started.
					ServerConfig.loginString = loginstr;
					// The http and socket checks are independent; a re_type of any other value
					// starts no service.
					if(context.getString(R.string.re_type).equals("http")){
						//轮询模式
						if(!main.isServiceRunning(context,"cn.ralrotra.client3063901.CheckNewService")){
							// Reached only when the named service is not already running, so an
							// existing instance is not started again.
							Intent checkIntent = new Intent(
								"cn.ralrotra.client3063901.CheckNewService");
							// setPackage keeps the implicit service intent inside this app's own
							// package.
							checkIntent.setPackage(context.getPackageName());
							context.startService(checkIntent);
						}
					}
					
					if(context.getString(R.string.re_type).equals("socket")){
						//长连接模式
						if(!main.isServiceRunning(context,"cn.ralrotra.push.TuisongService")){
							Intent service = new Intent("cn.ralrotra.push.TuisongService");
							service.setPackage(context.getPackageName());
							context.startService(service);
						}									
					}
				}else{
					ApiClient.logTagged("CheckNewService", "user has no login");
					MyApplication.instance.exitAll();
				}
			}else{
				ApiClient.logTagged("CheckNewService", "bgnotification is false");
				MyApplication.instance.exitAll();
			}
		}
	}
}
