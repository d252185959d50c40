/*
 * Touch listener that gives a view the abd_white_unfocus_background_color background on press. It
 * restores white_unfocus_background_color on release, outside touch or cancel, and leaves the
 * background unchanged on a move.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.MyGridImageTextItem;

public final class GridTouchListener
  implements View.OnTouchListener
{
  public GridTouchListener(MyGridImageTextItem paramMyGridImageTextItem)
  {
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN)
    {
    	paramView.setBackgroundColor(paramView.getResources().getColor(R.color.abd_white_unfocus_background_color));
    }
    else if ((paramMotionEvent.getAction() == MotionEvent.ACTION_UP) || (paramMotionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) || (paramMotionEvent.getAction() == MotionEvent.ACTION_CANCEL))
    {
    	paramView.setBackgroundColor(paramView.getResources().getColor(R.color.white_unfocus_background_color));
    }
    // Returning false leaves the event unconsumed, so the view's own click and long-click handling
    // still runs.
    return false;
  }
}
