/*
 * Slides the detail page's expand panel in small pixel steps. The background thread counts the
 * steps and publishes each one with a short sleep. Each update on the UI thread turns that step
 * into an offset for the page. The page's animating flag is set before the run and cleared after
 * it. On completion the collapsed flag is flipped, and the panel is hidden if it had been open.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;
import android.view.View;

import cn.ralrotra.client3063901.view.WeShopDetailPageView;

public final class ExpandAnimationTask extends AsyncTask<Integer, Integer, Void> {
	private WeShopDetailPageView detailView;

	ExpandAnimationTask(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	protected final Void doInBackground(Integer[] args) {
		return runAnimation(args);
	}

	@Override
	protected final void onPostExecute(Void unused) {
		if (!WeShopDetailPageView.isCollapsed(this.detailView)) {
			WeShopDetailPageView.getExpandPanel(this.detailView).setVisibility(View.INVISIBLE);
		}

		WeShopDetailPageView.setCollapsed(this.detailView,
				Boolean.valueOf(!WeShopDetailPageView.isCollapsed(this.detailView).booleanValue())); // 取反..
		WeShopDetailPageView.setAnimating(this.detailView, false);

		super.onPostExecute(unused);
	}

	@Override
	protected final void onProgressUpdate(Integer[] progress) {
		// progress holds the total distance, the signed step and the step number. offset is the
		// distance left after this step: for a total of 100, a step of 15 and step number 7, it is
		// 100 - 105 = -5.
		int offset = progress[0] - Math.abs(progress[1]) * progress[2]; // 扣除得到进度之后可见高度

		// A negative remainder means the last step moves only what is left: in that example 15 - 5
		// = 10 pixels, with the step's sign.
		if (progress[1] < 0) {
			offset = offset > 0 ? progress[1] : -(Math.abs(progress[1]) - Math
					.abs(offset));
		} else {
			offset = offset > 0 ? progress[1] : Math.abs(progress[1]) - Math.abs(offset);
		}
		WeShopDetailPageView.offsetPanel(this.detailView, offset);
	}

	@Override
	protected final void onPreExecute() {
		WeShopDetailPageView.setAnimating(this.detailView, true);
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
		super.onPreExecute();
	}

	private Void runAnimation(Integer[] args) {
		if (args.length == 2) {
			// The step count is the ceiling of the distance over the step size: 100 px at 15 gives
			// 6 with remainder 10, so 7 steps.
			int totalCount = args[0] / Math.abs(args[1]);
			
			if (args[0] % Math.abs(args[1]) != 0) {
				totalCount += 1;
			}
			for(int i=0; i<totalCount; i++) {
				publishProgress(new Integer[] { args[0], args[1], i + 1 });
				try {
					Thread.sleep(2L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			// Only a positive step (opening) adds a bounce of 10% of the distance out and back at
			// a quarter of the step. For 100 px and a step of 15, base is 10 and the step is 3, so
			// there are 4 steps each way.
			if (args[1] > 0) {
				int base = args[0] * 10 / 100;
				totalCount = base / Math.abs(args[1] / 4);
				
				if (base % Math.abs(args[1] / 4) != 0) {
					totalCount += 1;
				}
				for(int j=0; j<totalCount; j++) {
					publishProgress(new Integer[] { base, -args[1] / 4, j + 1 });
					try {
						Thread.sleep(20L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				for(int j=0; j<totalCount; j++) {
					publishProgress(new Integer[] { base, args[1] / 4, j + 1 });
					try {
						Thread.sleep(10L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return null;
	}
}
