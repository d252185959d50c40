/*
 * Touch listener that shows tile_down_color while a module tile is pressed and, on release or
 * cancel, reapplies the adapter's item style. Move events are ignored, and the listener returns
 * false so clicks still reach the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.ModulePageLayout;

final class TileTouchListener
  implements View.OnTouchListener
{
  private ModuleAdapter adapter;
  /**
   * Row position used for the even or odd row color.
   */
  private int position;

  TileTouchListener(ModuleAdapter adapter, int paramInt)
  {
    this.adapter = adapter;
    this.position = paramInt;
  }

  public final boolean onTouch(View view, MotionEvent motionevent)
  {
    if (motionevent.getAction() == MotionEvent.ACTION_DOWN)
      view.setBackgroundColor(view.getResources().getColor(R.color.tile_down_color));
    else if (motionevent.getAction() != MotionEvent.ACTION_MOVE)
    {
      // Non-zero styles first clear to transparent. Styles 8 and 9 then override with alternating
      // row colors chosen by position parity; for example, position 3 takes the odd color.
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
    return false;
  }
}
