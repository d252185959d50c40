/*
 * Builds the full-screen startup ad on the UI thread. It sets the root layout as the content view
 * and creates a vertical layout that fills the screen, is centered and is colored from the ad
 * info. For show types 0 and 1 it adds a wrap-content image view and starts IconLoadTask2 to fetch
 * the image. Other show types add no image and start no load task.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client3063901.PhoneGap;

final class AdLayoutRunnable implements Runnable {
	/**
	 * AdTouchListener reaches the activity through this field.
	 */
	final StartupAdRunnable task;
	AdLayoutRunnable(StartupAdRunnable pTask) {
		task = pTask;
	}
	public final void run() {
		task.phoneGap.setContentView(PhoneGap.getRootLayout(task.phoneGap));
		task.phoneGap.adLayout = new LinearLayout(task.phoneGap);
		task.phoneGap.adLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		task.phoneGap.adLayout.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		task.phoneGap.adLayout.setOrientation(LinearLayout.VERTICAL);
		task.phoneGap.adLayout.setBackgroundColor(task.phoneGap.adInfo.backgroundColor);
		// The touch listener is attached only when the ad allows touch-to-close. Otherwise the ad
		// goes away through a tap on the image or through the timed hide.
		if (task.phoneGap.adInfo.touchToClose) {
			task.phoneGap.adLayout.setOnTouchListener(new AdTouchListener(this));
		}

		switch (task.phoneGap.adInfo.showType) {
		case 0:
		case 1:
			task.phoneGap.adImageView = new ImageView(task.phoneGap);
			task.phoneGap.adImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			task.phoneGap.adLayout.addView(task.phoneGap.adImageView);
			PhoneGap.getAdContainer(task.phoneGap).addView(task.phoneGap.adLayout);
			// The image URL is the task's single parameter. The task counts down the load latch
			// when it finishes, whether or not the image loaded.
			new IconLoadTask2(task.phoneGap, task.phoneGap, task.phoneGap.adImageView,task.phoneGap.adInfo.actions).execute(new String[] { task.phoneGap.adInfo.imageUrl });
			break;
		}
	}
}
