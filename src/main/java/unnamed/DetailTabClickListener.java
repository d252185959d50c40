/*
 * Switches the detail page to tab 0 on a click, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopDetailPageView;

public final class DetailTabClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView view;

  public DetailTabClickListener(WeShopDetailPageView detailView)
  {
    this.view = detailView;
  }

  public final void onClick(View clickedView)
  {
    this.view.setTab(0);
  }
}
