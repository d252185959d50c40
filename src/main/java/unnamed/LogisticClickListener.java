/*
 * Selects one logistics entry. It clears the selected flag on every item in the list, marks the
 * clicked one and redraws the list in the view's list layout. It then loads that entry's details
 * on a new thread through LogisticLoadRunnable.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopLogisticView;

import java.util.List;

public final class LogisticClickListener
  implements View.OnClickListener
{
  final WeShopLogisticView view;
  private List list;
  final ActionItem item;

  public LogisticClickListener(WeShopLogisticView logisticView, List items, ActionItem actionItem)
  {
    this.view = logisticView;
    this.list = items;
    this.item = actionItem;
  }

  public final void onClick(View clickedView)
  {
    for (int i = 0; i < this.list.size(); i++)
      ((ActionItem)this.list.get(i)).selected = false;
    this.item.selected = true;
    this.view.showLogisticList(this.list, WeShopLogisticView.getListLayout(this.view));
    new Thread(new LogisticLoadRunnable(this)).start();
  }
}
