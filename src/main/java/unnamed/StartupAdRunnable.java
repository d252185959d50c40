/*
 * Runs the startup ad sequence on a background thread, posting UI work to the activity's handler
 * and blocking on two latches. The ad is shown only when ad info exists and the popup interval has
 * passed since the last recorded showing; otherwise this code counts down the load latch itself.
 * Once loading ends, a loaded ad gets its timed hide and its time recorded, and if none loaded the
 * dismiss latch is released here. The thread then prepares the main view, waits for the ad to be
 * dismissed and opens the intent URL.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client3063901.PhoneGap;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class StartupAdRunnable implements Runnable {
	final PhoneGap phoneGap;
	public StartupAdRunnable(PhoneGap pPhoneGap) {
		phoneGap = pPhoneGap;
	}
	public final void run() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date now = new Date();
		SharedPreferences sp_login = phoneGap.getSharedPreferences("login", Context.MODE_PRIVATE);
		PhoneGap.setPreferences(phoneGap, new PreferenceStore(sp_login));
		try {
			if (phoneGap.adInfo != null) {
				// show the ad again only once the popup interval (in minutes) has passed
				Date lastTime = sdf.parse(PhoneGap.getPreferences(phoneGap).getString("LastAdvPopupDate", "1900-01-01 00:00:00"));
				// Last shown at 10:00:00 with popupInterval 30 gives 10:30:00, and the ad is
				// posted only if now is later. The 1900 default lets the first run show it.
				lastTime.setTime(lastTime.getTime() + 1000 * 60 * phoneGap.adInfo.popupInterval);
				if (lastTime.before(now)) {
					phoneGap.handler.post(new AdLayoutRunnable(this));
				}
				else
					PhoneGap.getAdLoadLatch().countDown();
			}
			else{
				PhoneGap.getAdLoadLatch().countDown();
			}

			// Waits until IconLoadTask2 or one of the branches above counts the load latch down.
			PhoneGap.getAdLoadLatch().await();
			if (PhoneGap.isAdLoaded(phoneGap)) {
				phoneGap.handler.post(new AdHideDelayRunnable(this));
				// The time is recorded only after a successful load, so an image that failed to
				// load is tried again on the next start.
				PhoneGap.getPreferences(phoneGap).putString("LastAdvPopupDate", sdf.format(now));

			}else{
				PhoneGap.getAdDismissLatch().countDown();
			}
			
			phoneGap.handler.post(new AdWaitRunnable(this));
			// Released by a tap on the image, a touch-to-close, the timed fade-out, or the no-ad
			// branch above.
			PhoneGap.getAdDismissLatch().await();
			phoneGap.handler.post(new AdUrlRunnable(this));
		} catch (Exception localException) {
			// Any exception, such as an unparsable stored date, ends the sequence here, and the
			// URL step is skipped.
			localException.printStackTrace();
		}
	}
}
