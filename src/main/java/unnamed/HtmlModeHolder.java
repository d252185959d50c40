/*
 * Starts HTML mode and must run off the UI thread, because it blocks on the activity's ready
 * latch. It posts the page set-up to the activity's handler, then checks the last popup time kept
 * in the "login" preferences. When the interval has passed, it adds and loads an advert icon on
 * the UI thread, then waits. It records, shows and schedules the hiding of the advert only when it
 * has loaded.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.ralrotra.client3063901.HtmlModeActivity;

/**
 * Starts HTML mode off the UI thread: the page loads, and the advert shows in the bottom bar when
 * its popup interval has passed since it last showed, fading out after its display time.
 */
public final class HtmlModeHolder implements Runnable {
	final HtmlModeActivity activity;

	public HtmlModeHolder(HtmlModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.post(new HtmlModeInitTask(this));
		if (activity.advInfo == null) {
			return;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date now = new Date();
		HtmlModeActivity.setPreferences(activity, new PrefsHelper(activity.getSharedPreferences("login", Context.MODE_PRIVATE)));
		try {
			String last = HtmlModeActivity.getPreferences(activity).getString("LastAdvPopupDate");
			// popupInterval counts minutes: shown last at 10:00:00 with an interval of 30, the
			// advert stays hidden until 10:30:00. An empty value means it has never shown.
			if (!last.equals("") && format.parse(last).getTime() + 60000L * activity.advInfo.popupInterval > now.getTime()) {
				return;
			}
			activity.handler.post(new Runnable() {
				@Override
				public void run() {
					ImageView icon = new ImageView(activity);
					HtmlModeActivity.getAdView(activity).addView(icon);
					new IconLoadTask(activity, activity, icon, activity.advInfo.actions).execute(new String[] { activity.advInfo.imageUrl });
				}
			});
			HtmlModeActivity.getReadyLatch().await();
			if (HtmlModeActivity.isAdLoaded(activity)) {
				HtmlModeActivity.getPreferences(activity).putString("LastAdvPopupDate", format.format(now));
				activity.handler.post(new Runnable() {
					@Override
					public void run() {
						HtmlModeActivity.getAdView(activity).setVisibility(View.VISIBLE);
						activity.handler.postDelayed(HtmlModeActivity.getHideAdRunnable(activity), activity.advInfo.displayTime);
					}
				});
			}
		} catch (Exception e) {
			ApiClient.logTagged("HtmlModeHolder", e.toString());
		}
	}
}
