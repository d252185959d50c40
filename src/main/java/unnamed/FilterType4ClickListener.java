/*
 * Handles a click by creating an ActionItem of type 232 with parameter FilterType=4, recording
 * that type on the owning view, and handing the item and the view's activity to
 * HtmlModeController.load.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopUserInfoView;

public final class FilterType4ClickListener implements View.OnClickListener
{

    public FilterType4ClickListener(WeShopUserInfoView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 232;
        WeShopUserInfoView.setActionType(view, 232);
        actionItem.actionParam = "FilterType=4";
        HtmlModeController.load(WeShopUserInfoView.getActivity(view), actionItem, null, 1, null, null);
    }

    private WeShopUserInfoView view;
}
