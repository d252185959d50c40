/*
 * Hides the ad view of the HTML mode activity, starting a one-second fade from fully opaque to
 * transparent.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3063901.HtmlModeActivity;

public final class FadeOutTask implements Runnable {

	private HtmlModeActivity activity;
	
	public FadeOutTask(HtmlModeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		final AlphaAnimation animation =new AlphaAnimation(1, 0); //Change alpha from fully visible to invisible
		animation.setDuration(1000);
		HtmlModeActivity.getAdView(activity).startAnimation(animation);
		// GONE is set right after startAnimation, not when the animation ends. The view therefore
		// leaves the layout as soon as this task runs.
		HtmlModeActivity.getAdView(activity).setVisibility(View.GONE);             
	}

}
