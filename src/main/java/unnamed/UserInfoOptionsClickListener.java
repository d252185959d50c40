/*
 * Opens OptionListActivity for a result with request code 60234, with extras that mark the request
 * as extended and as coming from the user info view.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3063901.OptionListActivity;
import cn.ralrotra.client3063901.view.WeShopUserInfoView;

public final class UserInfoOptionsClickListener implements View.OnClickListener
{

    public UserInfoOptionsClickListener(WeShopUserInfoView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        Intent goOptionList = new Intent(WeShopUserInfoView.getActivity(view), OptionListActivity.class);
        goOptionList.putExtra("isExtends", true);
        goOptionList.putExtra("isFromUserInfo", true);
        // HideAccount is true for "1" and false for "0"; any other value leaves the extra out, so
        // the started activity finds no such key.
        if(WeShopUserInfoView.getHideAccount(view).equals("1"))
            goOptionList.putExtra("HideAccount", true);
        else
        if(WeShopUserInfoView.getHideAccount(view).equals("0"))
            goOptionList.putExtra("HideAccount", false);
        WeShopUserInfoView.getActivity(view).startActivityForResult(goOptionList, 60234);
    }

    private WeShopUserInfoView view;
}
