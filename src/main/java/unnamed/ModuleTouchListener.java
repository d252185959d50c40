/*
 * Touch listener for module tiles that shows tile_down_color on press. On any later action except
 * a move, it puts back the look ModuleAdapter gave the view: transparent for compact adapters,
 * otherwise the item style plus alternating row colors. It reads the adapter's config and compact
 * flag at event time and returns false, so click handling continues.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.ModulePageLayout;

final class ModuleTouchListener
  implements View.OnTouchListener
{
  private ModuleAdapter adapter;
  /**
   * Position fixed when the view was bound; its parity picks the even or odd row color.
   */
  private int position;

  ModuleTouchListener(ModuleAdapter adapter, int paramInt)
  {
    this.adapter = adapter;
    this.position = paramInt;
  }

  public final boolean onTouch(View view, MotionEvent motionevent)
  {
    if (motionevent.getAction() == MotionEvent.ACTION_DOWN)
      view.setBackgroundColor(view.getResources().getColor(R.color.tile_down_color));
    else if(motionevent.getAction() != MotionEvent.ACTION_MOVE)
    {
    	if(adapter.compact)
    	{
	        view.setBackgroundColor(view.getResources().getColor(R.color.transparent_normal));
      	}
	    else
	    {
	        // Styles 8 and 9 end with a row color that overrides what applyItemStyle set, matching
	        // the colors getView applies for those styles.
	        if (this.adapter.config.itemStyle != 0)
	          view.setBackgroundColor(view.getResources().getColor(R.color.transparent_normal));
	        ModulePageLayout.applyItemStyle(this.adapter.layout, view, this.adapter.config.itemStyle);
	        if (this.adapter.config.itemStyle > 7)
	        {
	          if (this.adapter.config.itemStyle == 8)
	          {
	            if (this.position % 2 == 0)
	              view.setBackgroundColor(ModulePageLayout.getColorScheme(this.adapter.layout).rowColorEven);
	            else
	              view.setBackgroundColor(ModulePageLayout.getColorScheme(this.adapter.layout).rowColorOdd);
	          }
	          else if (this.adapter.config.itemStyle == 9)
	          {
	            if (this.position % 2 == 0)
	              view.setBackgroundColor(ModulePageLayout.getColorScheme(this.adapter.layout).altRowColorEven);
	            else
	              view.setBackgroundColor(ModulePageLayout.getColorScheme(this.adapter.layout).altRowColorOdd);
	          }
	        }
	    }
    }
    return false;
  }
}
