/*
 * Watches touches on the content view and records horizontal positions to decide whether the pager
 * may take the swipe. Unless the item's displayMode is 1, it also swaps the toolbar for the menu
 * and back button. It returns false so the touched view still handles the event itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3063901.view.ContentShowView;

public final class ContentTouchListener implements View.OnTouchListener 
{
	@Override
	public final boolean onTouch(final View view, final MotionEvent event) 
	{
		if(item.displayMode!=1)
		{
			this.view.toolbar.setVisibility(View.GONE);
			this.view.menu.setVisibility(View.VISIBLE);
			this.view.goback.setVisibility(View.VISIBLE);
		}
		switch (event.getAction()) 
		{
	    case MotionEvent.ACTION_DOWN:
	        this.view.x1 = event.getX();
	        if (!view.hasFocus()) 
	        {
	            view.requestFocus();
	        }
	        break;
	    case MotionEvent.ACTION_MOVE:
	    	this.view.x2 = event.getX();
	        // The pager becomes touchable only when the view is scrolled fully left and the finger
	        // moves right; e.g. x1=100 and x2=140 give -40, so the pager can take the swipe.
	        if (view.getScrollX() == 0 && this.view.x1 - this.view.x2 < 0) 
	        {
	        	this.view.context.pager.setTouchable(true);
	        }
	        else
	        {
	        	this.view.context.pager.setTouchable(false);
	        } 
	        break;
	    case MotionEvent.ACTION_UP:
	        if (!view.hasFocus()) 
	        {
	            view.requestFocus();
	        }
	        break;
	    }
	    return false;
	}
	private ContentShowView view;
	private ActionItem item;
	public ContentTouchListener(ContentShowView view, ActionItem item)
	{
		this.view = view;
		this.item = item;
	}
}
