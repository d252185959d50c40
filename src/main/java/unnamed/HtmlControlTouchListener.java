/*
 * The drag state (last raw Y, moved flag, touching flag) is kept on the HTML mode activity and is
 * shared with the other floating-button touch listeners. Each ACTION_DOWN resets it. Returning
 * false on every event leaves the events to the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3063901.HtmlModeActivity;

/**
 * The same drag as the back-button listener, but it carries the back button. A tap while the show
 * button is hidden collapses the floating buttons into the show button.
 */
final class HtmlControlTouchListener implements View.OnTouchListener {

	private HtmlModeInitTask owner;
	
	HtmlControlTouchListener(HtmlModeInitTask owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen Y is used rather than Y within the view, because the view itself moves
			// during the drag.
			HtmlModeActivity.setLastY(owner.holder.activity, ((int) e.getRawY()));
			HtmlModeActivity.setMoved(owner.holder.activity, false);
			HtmlModeActivity.setTouching(owner.holder.activity, true);
			break;
		case MotionEvent.ACTION_MOVE:
			// value is the finger's vertical travel since the last applied move; for example, a
			// last Y of 400 and a raw Y of 412 give 12.
			int value = ((int) e.getRawY()) - HtmlModeActivity.getLastY(owner.holder.activity);
			
			int IL = HtmlModeActivity.getFloatBackButton(owner.holder.activity).getLeft();
			int IT = v.getTop() + value;
			int IR = HtmlModeActivity.getFloatBackButton(owner.holder.activity).getRight();
			int IB = v.getBottom() + value;
			
			// Both sides of the test equal value, so a move is applied only when it exceeds 5
			// pixels while touching. lastY is not updated otherwise, so small moves add up until
			// one passes the threshold.
			if (HtmlModeActivity.isTouching(owner.holder.activity) && (Math.abs(IT - v.getTop()) > 5|| Math.abs(IB - v.getBottom()) > 5)) {
		        // Clamping keeps the view between 0 and the content height at its own height. For
		        // example, top 3 with value -10 gives IT -7, which becomes 0 with IB equal to the
		        // height.
		        if (IT < 0) {
		            IT = 0;
		            IB = 0 + v.getHeight();
		        }
		        if (IB > HtmlModeActivity.getContentHeight(owner.holder.activity)) {
		            IB = HtmlModeActivity.getContentHeight(owner.holder.activity);
		            IT = IB - v.getHeight();
		        }
				
				// Only the vertical edges change. The view keeps its left and right, and the back
				// button keeps its own horizontal edges while taking the same top and bottom.
				int L = v.getLeft();
		        int T = IT;
		        int R = v.getRight();
		        int B = IB;
				
		        v.layout(L, T, R, B);
		        HtmlModeActivity.getFloatBackButton(owner.holder.activity).layout(IL, IT, IR, IB);
		        
				// lastY moves on only after an applied move, which is what lets sub-threshold
				// deltas accumulate.
				HtmlModeActivity.setLastY(owner.holder.activity, ((int) e.getRawY()));
				HtmlModeActivity.setMoved(owner.holder.activity, true);
			}
			
			break;
		case MotionEvent.ACTION_UP:
			// An up with no applied move counts as a tap. It collapses the buttons only if the
			// show button is not already visible.
			if (!HtmlModeActivity.hasMoved(owner.holder.activity) && HtmlModeActivity.getShowButton(owner.holder.activity).getVisibility() != View.VISIBLE) {
				HtmlModeActivity.getShowButton(owner.holder.activity).setVisibility(View.VISIBLE);
				HtmlModeActivity.getFloatBackButton(owner.holder.activity).setVisibility(View.GONE);
				HtmlModeActivity.getHideButton(owner.holder.activity).setVisibility(View.GONE);
			}
			
			// touching is cleared on every up, so later move events without a new down are not
			// applied.
			HtmlModeActivity.setTouching(owner.holder.activity, false);
			break;
		}

		return false;
	}

}
