/*
 * Gives article rows press feedback. On down the row background switches to a pressed colour; move
 * changes nothing; any other action re-applies the row style through ModulePageLayout, with the
 * same even/odd striping for styles 8 and 9 that ArticleListAdapter uses. It returns false, so the
 * row's click listener still fires.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.ModulePageLayout;

final class ArticleTouchListener implements View.OnTouchListener {
	private ArticleListAdapter adapter;
	private int position;

	ArticleTouchListener(ArticleListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final boolean onTouch(View view, MotionEvent motionevent) {
		if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(view.getResources().getColor(R.color.transparent_clicked));
		} else if (motionevent.getAction() == MotionEvent.ACTION_MOVE) {
		} else {
			// Up, cancel and other actions end the press. Style 0 skips the transparent reset and
			// is left entirely to applyItemStyle.
			if (adapter.config.itemStyle != 0) {
				view.setBackgroundColor(view.getResources().getColor(R.color.transparent_normal));
			}
			ModulePageLayout.applyItemStyle(adapter.layout, view, adapter.config.itemStyle);
			if (adapter.config.itemStyle > 7) {
				if (adapter.config.itemStyle == 8) {
					if (position % 2 == 0) {
						view.setBackgroundColor(ModulePageLayout.getColorScheme(adapter.layout).rowColorEven);
					} else {
						view.setBackgroundColor(ModulePageLayout.getColorScheme(adapter.layout).rowColorOdd);
					}
				} else if (adapter.config.itemStyle == 9) {
					if (position % 2 == 0) {
						view.setBackgroundColor(ModulePageLayout.getColorScheme(adapter.layout).altRowColorEven);
					} else {
						view.setBackgroundColor(ModulePageLayout.getColorScheme(adapter.layout).altRowColorOdd);
					}
				}
			}
		}
		// The event is not consumed, so normal click handling continues.
		return false;
	}
}
