/*
 * Handles the detail page's expand control in one of two ways. While the panel is collapsed, it
 * makes the panel visible and runs the expand animation. Otherwise, if the user is logged in, it
 * opens an action of type 230 that carries the SKU and the buy count.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client3063901.view.WeShopDetailPageView;

public final class DetailExpandClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView view;

  public DetailExpandClickListener(WeShopDetailPageView detailView)
  {
    this.view = detailView;
  }

  public final void onClick(View clickedView)
  {
    if (WeShopDetailPageView.isCollapsed(this.view))
    {
      WeShopDetailPageView.getExpandPanel(this.view).setVisibility(View.VISIBLE);
      // setRotation needs API 11, so older devices skip turning the arrow.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        WeShopDetailPageView.getArrowView(this.view).setRotation(180.0F);
      new ExpandAnimationTask(this.view).execute(new Integer[] { Integer.valueOf(Math.abs(WeShopDetailPageView.getExpandPanel(this.view).getHeight())), Integer.valueOf(15) });
    }
    else if (DensityUtil.checkLogin(WeShopDetailPageView.getActivity(this.view)))
    {
      // Appends the SKU id and chosen count to the action parameter, so "X", SKU 5 and count 2
      // give "X&SkuID=5&BuyCount=2".
      String param = WeShopDetailPageView.getActionItem(this.view).actionParam + "&SkuID=" + WeShopDetailPageView.getSkuId(this.view) + "&BuyCount=" + WeShopDetailPageView.getBuyCountView(this.view).getValue();
      ActionItem actionItem = new ActionItem();
      actionItem.actionType = 230;
      actionItem.actionParam = param;
      HtmlModeController.open(WeShopDetailPageView.getActivity(this.view), actionItem, null);
    }
  }
}
