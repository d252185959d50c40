/*
 * Opens the page whose source id is stored in MyApplication.secondSourceId, as an action with id
 * 20 and type 10. If the id is null or empty, a short toast saying there is no page is shown
 * instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3063901.MyApplication;
import cn.ralrotra.client3063901.view.WeShopLoginView;

public final class ShareSecondClickListener
  implements View.OnClickListener
{
  private WeShopLoginView view;

  public ShareSecondClickListener(WeShopLoginView loginView)
  {
    this.view = loginView;
  }

  public final void onClick(View clickedView)
  {
    if ((MyApplication.secondSourceId != null) && (!MyApplication.secondSourceId.equals("")))
    {
      ActionItem actionItem = new ActionItem();
      actionItem.actionId = 20;
      actionItem.actionType = 10;
      actionItem.sourceId = MyApplication.secondSourceId;
      HtmlModeController.open(WeShopLoginView.getActivity(this.view), actionItem, null);
    }
    else
    {
      Toast.makeText(WeShopLoginView.getActivity(this.view), WeShopLoginView.getActivity(this.view).getResources().getString(R.string.weshop_login_no_page), Toast.LENGTH_SHORT).show();
    }
  }
}
