/*
 * Focus listener that swaps a view's background between two color resources:
 * abd_white_unfocus_background_color while it has focus, and white_unfocus_background_color once
 * focus is lost.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.component.MyGridImageTextItem;

public final class GridFocusListener
  implements View.OnFocusChangeListener
{
  public GridFocusListener(MyGridImageTextItem paramMyGridImageTextItem)
  {
  }

  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (paramBoolean)
      paramView.setBackgroundColor(paramView.getResources().getColor(R.color.abd_white_unfocus_background_color));
    else
      paramView.setBackgroundColor(paramView.getResources().getColor(R.color.white_unfocus_background_color));
  }
}
