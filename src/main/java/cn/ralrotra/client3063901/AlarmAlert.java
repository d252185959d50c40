/*
 * Shows the text of a push message in a dialog when its status-bar notification is tapped, reading
 * extras under the same keys BootReceiver writes into the click intent. Each resume and pause also
 * reports a statistics session, with the reporter picked by the is_stat string.
 */
package cn.ralrotra.client3063901;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.nd.analytics.NdAnalytics;

import unnamed.AlarmDismissListener;
import unnamed.AlarmInfo;
import unnamed.AlarmOpenListener;
import unnamed.ApiClient;

public class AlarmAlert extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registers the activity so MyApplication.instance can close it together with the app's
		// other activities.
		MyApplication.instance.addActivity(this);
		Bundle bundle = getIntent().getExtras();
		AlarmInfo info=new AlarmInfo();
		info.scId=bundle.getInt("SCID");
		info.softId=bundle.getInt("SoftID");
		info.newLastId= bundle.getLong("NewLastID");
		info.newContent=bundle.getString("NewContent");
		info.pushType=bundle.getInt("ZhuiType");
		info.pushId=bundle.getInt("ZhuiID");
		ApiClient.logTagged("PushDebug", "Alam:PushType:0:PushID0");

		// The positive button passes the collected AlarmInfo to AlarmOpenListener; the negative
		// button gets only the activity.
		new AlertDialog.Builder(this).setIcon(R.drawable.icon)
				.setTitle(R.string.alarm_alert_tab_titile)
				.setMessage(info.newContent)
				.setPositiveButton(R.string.alarm_alert_ok_button,
						new AlarmOpenListener(this, info))
				.setNegativeButton(R.string.alarm_alert_cancel_button,
						new AlarmDismissListener(this)).show();

	}

	//统计
	@Override
	protected void onResume() {
	       super.onResume();
			// An is_stat of "1" reports through NdAnalytics and "2" through ApiClient, while any
			// other value records nothing; onPause follows the same choice so each session start
			// has a matching stop.
			if(getString(R.string.is_stat).equals("1")){
				 NdAnalytics.onStartSession(this);
			}else if(getString(R.string.is_stat).equals("2")){
				ApiClient.statResume(this);
			}
	   }
	
	//统计
	@Override
	protected void onPause() {
	       super.onPause();
			if(getString(R.string.is_stat).equals("1")){
				 NdAnalytics.onStopSession(this);
			}else if(getString(R.string.is_stat).equals("2")){
				ApiClient.statPause(this);
			}
	   }
}
