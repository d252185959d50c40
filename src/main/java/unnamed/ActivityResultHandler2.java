package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.WeShopEvaluationView;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Applies the pictures returned from the picker to the evaluation view. Other request or result
 * codes are ignored.
 */
public final class ActivityResultHandler2 implements ActivityResultCallback {
	private WeShopEvaluationView view;

	public ActivityResultHandler2(WeShopEvaluationView view) {
		this.view = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((requestCode == 60234) && (resultCode == 50000)) {
			// 选择图片返回...
			ArrayList pics = data.getParcelableArrayListExtra("SelectedPics");

			// A null extra keeps the previous selection.
			if (pics != null) {
				WeShopEvaluationView.setSelectedPics(view, pics);
			}

			// More than one entry switches to the grid. One or none
			// keeps the single picture view.
			if (WeShopEvaluationView.getSelectedPics(view).size() > 1) {
				WeShopEvaluationView.getSinglePicView(view).setVisibility(View.GONE);
				WeShopEvaluationView.getPicGrid(view).setVisibility(View.VISIBLE);
				
				WeShopEvaluationView.setPicAdapter(view, new PicGridAdapter(view, WeShopEvaluationView.getSelectedPics(view)));
				WeShopEvaluationView.getPicGrid(view).setAdapter(WeShopEvaluationView.getPicAdapter(view));

				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) WeShopEvaluationView.getContentLayout(view).getLayoutParams();
				// Places the content under the items.
				layoutParams.addRule(RelativeLayout.BELOW, R.id.weshop_evaluation_items);
				WeShopEvaluationView.getContentLayout(view).setLayoutParams(layoutParams);

				// The last adapter position is skipped. Each picture whose progress is not 100
				// gets its own thumbnail task on one pool, shut down once they are queued so that
				// its threads end with the tasks.
				ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS,
						new LinkedBlockingQueue());
				for (int i = 0; i < WeShopEvaluationView.getPicAdapter(view).getCount() - 1; i++) {
					if (WeShopEvaluationView.getPicAdapter(view).getPic(i).progress != 100) {
						ThumbLoadTask task = new ThumbLoadTask(view, i);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							task.executeOnExecutor(pool, new Void[0]);
						} else {
							task.execute(new Void[0]);
						}
					}
				}
				pool.shutdown();
			} else {
				WeShopEvaluationView.getSinglePicView(view).setVisibility(View.VISIBLE);
				WeShopEvaluationView.getPicGrid(view).setVisibility(View.GONE);
			}
		}
	}
}
