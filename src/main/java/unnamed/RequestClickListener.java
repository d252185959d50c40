/*
 * Handles a click by creating an ActionItem of type 241, setting that type on the owning view, and
 * opening the item through HtmlModeController.open with the view's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopUserInfoView;

public final class RequestClickListener implements View.OnClickListener
{

    public RequestClickListener(WeShopUserInfoView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 241;
        WeShopUserInfoView.setActionType(view, 241);
        HtmlModeController.open(WeShopUserInfoView.getActivity(view), actionItem, null);
    }

    private WeShopUserInfoView view;
}
