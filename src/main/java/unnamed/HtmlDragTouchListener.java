/*
 * Touch listener for a floating control. Dragging moves it and the hide button vertically
 * together. A tap goes back one page in the web view, or asks whether to exit when there is no
 * history. It shares the drag state on the HTML mode activity with the other floating-button
 * listeners, and the exit dialog listeners reach the activity through it.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3063901.HtmlModeActivity;
import cn.ralrotra.client3063901.R;

final class HtmlDragTouchListener implements View.OnTouchListener {

	/**
	 * Package-visible so the exit dialog listeners can reach the activity through owner.holder.
	 */
	final HtmlModeInitTask owner;
	
	HtmlDragTouchListener(HtmlModeInitTask owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		// result stays false except when a tap navigates back, so only that case consumes the
		// event.
		boolean result = false;
		
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			HtmlModeActivity.setLastY(owner.holder.activity, ((int) e.getRawY()));
			HtmlModeActivity.setTouching(owner.holder.activity, true);
			HtmlModeActivity.setMoved(owner.holder.activity, false);
			
			break;
			
		case MotionEvent.ACTION_MOVE:
			// Vertical travel since the last applied move, in raw screen pixels.
			int value = ((int) e.getRawY()) - HtmlModeActivity.getLastY(owner.holder.activity);
			
			int IL = HtmlModeActivity.getHideButton(owner.holder.activity).getLeft();
			int IT = v.getTop() + value;
			int IR = HtmlModeActivity.getHideButton(owner.holder.activity).getRight();
			int IB = v.getBottom() + value;
			
			// A move is applied only when it exceeds 5 pixels while touching. lastY is kept
			// otherwise, so small moves accumulate.
			if (HtmlModeActivity.isTouching(owner.holder.activity) && (Math.abs(IT - v.getTop()) > 5|| Math.abs(IB - v.getBottom()) > 5)) {
		        // Clamps to the top edge and to getContentHeight, keeping the view's height.
		        if (IT < 0) {
		            IT = 0;
		            IB = 0 + v.getHeight();
		        }
		        if (IB > HtmlModeActivity.getContentHeight(owner.holder.activity)) {
		            IB = HtmlModeActivity.getContentHeight(owner.holder.activity);
		            IT = IB - v.getHeight();
		        }
				
				int L = v.getLeft();
		        int T = IT;
		        int R = v.getRight();
		        int B = IB;
				
		        v.layout(L, T, R, B);
		        // The hide button keeps its horizontal edges but takes the dragged view's new top
		        // and bottom.
		        HtmlModeActivity.getHideButton(owner.holder.activity).layout(IL, IT, IR, IB);
		        
				HtmlModeActivity.setLastY(owner.holder.activity, ((int) e.getRawY()));
				HtmlModeActivity.setMoved(owner.holder.activity, true);
			}
			
			break;
		case MotionEvent.ACTION_UP:
			// With no applied move the touch is a tap: go back one page if the history allows it.
			if (!HtmlModeActivity.hasMoved(owner.holder.activity)) {
				if (owner.holder.activity.webView.canGoBack()) {
					owner.holder.activity.webView.goBack(); 
					result = true;
				}
				else {
					// On the first page, a dialog offers to exit. ExitConfirmListener ends the
					// app, and ExitCancelListener is attached to the negative button.
					new AlertDialog.Builder(owner.holder.activity)
					.setIcon(R.drawable.ic_launcher)
					.setTitle(R.string.app_name)
					.setMessage(R.string.app_exit_msg)
					.setPositiveButton(R.string.app_exit, new ExitConfirmListener(this))
					.setNegativeButton(R.string.app_cancel, new ExitCancelListener(this))
					.show();
				}
			}
			else {
				// touching is cleared only after a drag. After a tap it stays true until the next
				// ACTION_DOWN sets the state again.
				HtmlModeActivity.setTouching(owner.holder.activity, false);
			}
			break;
		}
		
		return result;
	}

}
