/*
 * Hides the startup ad by starting a one-second fade from opaque to transparent on the ad layout,
 * setting the layout GONE, and counting down the dismiss latch so the waiting startup thread can
 * go on.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3063901.PhoneGap;

public final class AdFadeOutRunnable implements Runnable {
	private PhoneGap	phoneGap;

	public AdFadeOutRunnable(PhoneGap pActivity) {
		phoneGap = pActivity;
	}

	public final void run() {
		AlphaAnimation aa = new AlphaAnimation(1.0F, 0.0F);
		aa.setDuration(1000);
		phoneGap.adLayout.startAnimation(aa);
		phoneGap.adLayout.setVisibility(View.GONE);
		PhoneGap.getAdDismissLatch().countDown();
	}
}
