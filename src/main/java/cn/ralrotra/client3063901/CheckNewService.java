/*
 * Schedules a repeating wake-up alarm that broadcasts to CheckAlarmReceiver while background
 * notifications are enabled, and cancels that alarm when the service is destroyed. The period
 * comes from the interval preference in milliseconds and defaults to six hours. Binding returns a
 * ServiceBinder for this service.
 */
package cn.ralrotra.client3063901;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;

import unnamed.ApiClient;
import unnamed.ServiceBinder;

public class CheckNewService extends Service {
	/**
	 * 6 × 60 × 60 × 1000 = 21,600,000 ms. The field is static, so a value read from preferences
	 * carries over to later instances in the same process.
	 */
	private static long interval =6*60*60*1000;
	private AlarmManager alarmManager = null;
	private PendingIntent alarmIntent = null;
	private final IBinder binder = new ServiceBinder(this);

	@Override
	public IBinder onBind(Intent intent) {
		ApiClient.logTagged("CheckNewService","service onBind");
		return binder;
	}

	@Override
	public void onCreate() {
		ApiClient.logTagged("CheckNewService","service create");
		SharedPreferences preferences = this.getSharedPreferences("cn.ralrotra.client3063901_preferences", MODE_PRIVATE);
		// 如果允许后台通知就启动后台检测服务
		if(preferences.getBoolean("bgnotification", this.getString(R.string.bgnotification).equals("1"))){
			ApiClient.logTagged("CheckNewService","startING");
			// The preference is a string of milliseconds with the current value as its default; a
			// non-numeric string would make parseLong throw.
			interval = Long.parseLong(preferences.getString("interval",String.valueOf(interval)));
			ApiClient.logTagged("CheckNewService","interval:"+interval);			
			Intent intent = new Intent(this, CheckAlarmReceiver.class);
			intent.putExtra("AppID", "cn.ralrotra.client3063901");
			// 启动定时广播消息
			alarmManager = (AlarmManager) CheckNewService.this.getSystemService(ALARM_SERVICE);
			// Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent each time, so
			// the cancel in onDestroy matches the alarm set here.
			alarmIntent = PendingIntent.getBroadcast(this, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			// The first trigger is the current elapsed time, so one broadcast fires right away and
			// then one every interval, waking the device if it is asleep.
			alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
					SystemClock.elapsedRealtime(), interval, alarmIntent);
		}else{
			ApiClient.logTagged("CheckNewService","service:bgnotification false");
		}
	}

	@Override
	public void onDestroy() {
		ApiClient.logTagged("CheckNewService", "onDestroy");
		// Both fields stay null when background notifications were off at creation, and then there
		// is no alarm to cancel.
		if (alarmManager != null && alarmIntent != null) {
			alarmManager.cancel(alarmIntent);
		}
		super.onDestroy();
	}
}
