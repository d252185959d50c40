/*
 * Handles a click by building an ActionItem of type 232 carrying FilterType=5, setting that type
 * on the owning view, and loading the item through HtmlModeController.load with the view's
 * activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3063901.view.WeShopUserInfoView;

public final class FilterType5ClickListener implements View.OnClickListener
{

    public FilterType5ClickListener(WeShopUserInfoView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 232;
        WeShopUserInfoView.setActionType(view, 232);
        actionItem.actionParam = "FilterType=5";
        HtmlModeController.load(WeShopUserInfoView.getActivity(view), actionItem, null, 1, null, null);
    }

    private WeShopUserInfoView view;
}
