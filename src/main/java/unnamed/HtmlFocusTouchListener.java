/*
 * Touch listener for the web view. When floating buttons are enabled and collapsed, any touch
 * expands them again. On down and up it also gives the touched view focus if it lacks it, so the
 * view can take key input.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3063901.HtmlModeActivity;

final class HtmlFocusTouchListener implements View.OnTouchListener {

	private HtmlModeInitTask owner;
	
	HtmlFocusTouchListener(HtmlModeInitTask owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The expansion is the reverse of the tap collapse in HtmlControlTouchListener: the show
		// button goes, and the back and hide buttons appear.
		if (owner.holder.activity.webModeInfo.floatButtonsEnabled && HtmlModeActivity.getShowButton(owner.holder.activity).getVisibility() == View.VISIBLE) {
			HtmlModeActivity.getShowButton(owner.holder.activity).setVisibility(View.GONE);
			HtmlModeActivity.getFloatBackButton(owner.holder.activity).setVisibility(View.VISIBLE);
			HtmlModeActivity.getHideButton(owner.holder.activity).setVisibility(View.VISIBLE);
		}
		
		switch (event.getAction()) {     
	        case MotionEvent.ACTION_DOWN:     
	        case MotionEvent.ACTION_UP:     
                if (!v.hasFocus()) {     
                	v.requestFocus();     
                }     
                break;     
        }     
        // Returning false lets the view go on handling the touch normally.
        return false;    
	}
	
}
