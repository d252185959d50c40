/*
 * Exercises the app's notice path under Robolectric against the test server that AppTestSupport
 * starts. The check service schedules an alarm, the alarm's receiver posts a notice and stores the
 * last id, and that notice opens an alert page whose positive button starts the main page. Before
 * each test, setUp sets the notice hours to cover the whole day and makes the shadow network look
 * connected over Wi-Fi with background data on. The other tests cover push intents, the hour
 * window and app id filter, restarts after boot, and the settings screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import cn.ralrotra.client3063901.AlarmAlert;
import cn.ralrotra.client3063901.BootReceiver;
import cn.ralrotra.client3063901.CheckAlarmReceiver;
import cn.ralrotra.client3063901.CheckNewService;
import cn.ralrotra.client3063901.LocalSettingsActivity;
import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.main;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
	/**
	 * The Robolectric application, taken again in setUp before each test.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		// The server must be running before any receiver or service below makes a request.
		AppTestSupport.startServer();
		app = RuntimeEnvironment.getApplication();
		// The hour bounds are stored as strings in the default preference file, and "0" to "23"
		// spans every hour of the day. A later test moves the start to "24". commit writes
		// synchronously, so the values are in place before the test body runs.
		app.getSharedPreferences("cn.ralrotra.client3063901_preferences", 0).edit().putString("starttime", "0")
				.putString("endtime", "23").commit();
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected Wi-Fi network plus the background data setting, so every test starts from a
		// network that reports itself usable.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf(connectivity).setBackgroundDataSetting(true);
	}

	@Test
	public void checkServiceSchedulesTheReceiverWhoseNoticeOpensMain() throws Exception {
		// Creating the service is enough to schedule its alarm. The test takes the PendingIntent
		// of the next scheduled alarm and recovers the intent saved in it.
		Robolectric.buildService(CheckNewService.class).create();
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		Intent check = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(CheckAlarmReceiver.class.getName(), check.getComponent().getClassName());

		// Calling onReceive directly runs the check with the same intent the alarm would deliver.
		// The notice arrives asynchronously, so the test waits until exactly one exists.
		new CheckAlarmReceiver().onReceive(app, check);
		NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		AppTestSupport.waitFor(() -> shadowOf(notices).getAllNotifications().size() == 1);
		Notification notice = shadowOf(notices).getAllNotifications().get(0);
		// The stored last id has moved on to 7, and the second check further down relies on that
		// to find nothing newer.
		assertEquals(7L, app.getSharedPreferences("cn.ralrotra.client3063901_preferences", 0).getLong("NewLastID", 0));

		// The notice's content intent opens AlarmAlert, which shows the message in a dialog. Its
		// positive button starts main with the two extras checked below and finishes the alert.
		Intent open = shadowOf(notice.contentIntent).getSavedIntent();
		AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, open).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Spring sale starts today", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(() -> true);
		Intent started = shadowOf(alert).getNextStartedActivity();
		assertEquals(main.class.getName(), started.getComponent().getClassName());
		assertEquals(10, started.getIntExtra("ZhuiType", 0));
		assertEquals(1, started.getIntExtra("ZhuiID", 0));
		assertTrue(alert.isFinishing());

		// nothing newer on the next check
		new CheckAlarmReceiver().onReceive(app, check);
		// The sleep and wait give a second notice time to appear, so a count of one means none was
		// posted, not that the check had not finished yet.
		Thread.sleep(500);
		AppTestSupport.waitFor(() -> true);
		assertEquals(1, shadowOf(notices).getAllNotifications().size());
	}

	@Test
	public void eachPushNoticeOpensItsOwnMessage() throws Exception {
		// The push action name is the fixed prefix followed by the app id string resource.
		String push = "android.cn.zhui.push" + app.getString(R.string.appid);
		new BootReceiver().onReceive(app, new Intent(push).putExtra("NewLastID", 8L).putExtra("NewContent", "First"));
		new BootReceiver().onReceive(app, new Intent(push).putExtra("NewLastID", 9L).putExtra("NewContent", "Second"));
		NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Each push posts its notice under its own NewLastID, 8 and 9 here. Opening notice 8 must
		// therefore show "First", not the later "Second".
		Intent first = shadowOf(shadowOf(notices).getNotification(8).contentIntent).getSavedIntent();
		Robolectric.buildActivity(AlarmAlert.class, first).setup();
		assertEquals("First", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void noticesOutsideTheHoursOrWithoutAppIdAreSkipped() throws Exception {
		// One intent is reused for two calls. The first carries a foreign AppID; the second
		// carries the app's own id, but only after the start hour is moved to "24", past every
		// hour 0 to 23. Neither call may post a notice.
		Intent check = new Intent(app, CheckAlarmReceiver.class);
		new CheckAlarmReceiver().onReceive(app, check.putExtra("AppID", "other.app"));
		app.getSharedPreferences("cn.ralrotra.client3063901_preferences", 0).edit().putString("starttime", "24").commit();
		new CheckAlarmReceiver().onReceive(app, check.putExtra("AppID", "cn.ralrotra.client3063901"));
		// Sleeping first gives any notice time to appear, so that the count of zero proves
		// something.
		Thread.sleep(500);
		AppTestSupport.waitFor(() -> true);
		NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(0, shadowOf(notices).getAllNotifications().size());
	}

	@Test
	public void bootRestartsTheCheckServiceOnlyWithALogin() throws Exception {
		// With no stored login, a boot broadcast starts nothing. After AppTestSupport.storedLogin,
		// the same broadcast starts the service identified by its action string.
		new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertNull(shadowOf(app).getNextStartedService());
		AppTestSupport.storedLogin();
		new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals("cn.ralrotra.client3063901.CheckNewService", shadowOf(app).getNextStartedService().getAction());
	}

	@Test
	public void settingsSwitchNoticesAndRestartTheServiceOnANewInterval() throws Exception {
		// The change listeners are called directly, as a click would call them. Turning notices
		// off stops CheckNewService and sets the summary to "Off"; turning them on starts the
		// service again.
		LocalSettingsActivity settings = Robolectric.setupActivity(LocalSettingsActivity.class);
		CheckBoxPreference notification = (CheckBoxPreference) settings.findPreference("bgnotification");
		notification.getOnPreferenceChangeListener().onPreferenceChange(notification, false);
		assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals("Off", notification.getSummary());
		notification.getOnPreferenceChangeListener().onPreferenceChange(notification, true);
		assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		ListPreference interval = (ListPreference) settings.findPreference("interval");
		// The interval is given in milliseconds: 3600000 = 60 × 60 × 1000, which shows as "1
		// hour". It is saved as a string and the service is started again.
		interval.getOnPreferenceChangeListener().onPreferenceChange(interval, "3600000");
		assertEquals("1 hour", interval.getSummary());
		assertEquals("3600000",
				app.getSharedPreferences("cn.ralrotra.client3063901_preferences", 0).getString("interval", ""));
		assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
